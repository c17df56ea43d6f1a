// Stand-in for the Huawei ads SDK (an ad service, not rebuilt here): loadAds answers on the main
// looper with one StubAd for each requested slot ID.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.StubAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

public class NativeAdLoader {
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void loadAds(int deviceType, boolean test) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdsLoaded(StubAd.forSlots(adIds, test)));
    }
}
