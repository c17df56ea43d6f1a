// Stand-in for the Huawei ads SDK (an ad service, not rebuilt here).
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;
import java.util.Map;

public interface NativeAdListener {
    void onAdFailed(int errorCode);

    /** Ads keyed by slot ID. */
    void onAdsLoaded(Map<String, List<INativeAd>> ads);
}
