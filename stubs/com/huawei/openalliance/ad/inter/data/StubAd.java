// Stand-in for the ads that the Huawei ads SDK serves (an ad service, not rebuilt here): its image
// is the placeholder stubs/ad.png, and it counts as clicked once the PPSNativeView that it is
// registered with is clicked.
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubAd implements INativeAd, IRewardAd, View.OnClickListener {
    private static final int CREATIVE_TYPE_BIG_IMAGE = 1;
    private final String title;
    private final List<ImageInfo> imageInfos = new ArrayList<>();
    private final boolean valid;
    private final boolean expired;
    private boolean clicked;

    public StubAd(String title, String imageUrl, boolean valid, boolean expired) {
        this.title = title;
        if (imageUrl != null) {
            imageInfos.add(new ImageInfo(imageUrl));
        }
        this.valid = valid;
        this.expired = expired;
    }

    /** One valid, unexpired ad with the placeholder image for each slot ID, keyed by it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map forSlots(String[] adIds, boolean test) {
        Map<String, List<StubAd>> ads = new HashMap<>();
        for (String adId : adIds) {
            String title = (test ? "Test ad for slot " : "Ad for slot ") + adId;
            ads.put(adId, List.of(new StubAd(title, new File("stubs/ad.png").getAbsolutePath(), true, false)));
        }
        return ads;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public int getCreativeType() {
        return CREATIVE_TYPE_BIG_IMAGE;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void onClick(View view) {
        clicked = true;
    }

    /** Plays the ad through: shown, rewarded and closed, in that order, on the main looper. */
    public void show(Activity activity, IRewardAdStatusListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShown);
        handler.post(listener::onRewarded);
        handler.post(listener::onAdClosed);
    }
}
