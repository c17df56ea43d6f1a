package org.garlebex.hms.media;

import android.app.Activity;
import android.util.Log;

import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;

/**
 * One instance serves the rewarded video slot: tryPlay() requests its ads, and the first one, if
 * valid and not expired, is shown on the host; its status is logged.
 */
public class RewardLoader implements RewardAdListener, IRewardAdStatusListener {
    public static final String MEDIA_LOADER_TAG = "HMS_MEDIA";
    private String curAdId;
    private Activity mHost;
    private RewardAdLoader rewardAdLoader;

    public void init(Activity activity) {
        Log.d(MEDIA_LOADER_TAG, "RewardLoader -> calling init(Activity), REWARDED_VIDEO_POSITION_ID=" + Constants.REWARDED_VIDEO_POS_ID);
        mHost = activity;
        // Must be the key of the results map, since onAdsLoaded looks the ads up by it.
        curAdId = Constants.REWARDED_VIDEO_POS_ID;
        rewardAdLoader = new RewardAdLoader(mHost, new String[]{curAdId});
        rewardAdLoader.setListener(this);
    }

    /** Does nothing for a slot that init never set up. */
    public void tryPlay() {
        Log.d(MEDIA_LOADER_TAG, "RewardLoader -> calling tryPlay()");
        // Null until init.
        if (rewardAdLoader == null) {
            return;
        }
        // Each call is a new request; no ad is kept for later calls.
        rewardAdLoader.loadAds(DeviceType.PHONE, Constants.IS_TEST);
    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.e(MEDIA_LOADER_TAG, "RewardLoader -> RewardAdListener.onAdFailed, errorCode:" + errorCode);
    }

    /** Results that arrive after the host is finishing or destroyed are dropped. */
    @Override
    public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
        List<IRewardAd> rewardAdList = ad == null ? null : ad.get(curAdId);
        // Only the loader made in init calls back here, so mHost is set.
        if (mHost.isDestroyed() || mHost.isFinishing() || rewardAdList == null || rewardAdList.isEmpty()) {
            Log.e(MEDIA_LOADER_TAG, "RewardLoader -> onAdsLoaded dropped, activity.isFinishing:" + mHost.isFinishing() + ", ads:" + rewardAdList);
            return;
        }
        // Only the first ad is tried; the rest of the list is ignored.
        IRewardAd rewardAd = rewardAdList.get(0);
        if (!rewardAd.isValid() || rewardAd.isExpired()) {
            Log.e(MEDIA_LOADER_TAG, "RewardLoader -> onAdsLoaded, current ad invalid or expired");
            return;
        }
        // This class receives the status callbacks, which only log; nothing grants a reward here.
        rewardAd.show(mHost, this);
    }

    @Override
    public void onAdShown() {
        Log.d(MEDIA_LOADER_TAG, "RewardLoader -> onAdShown");
    }

    @Override
    public void onRewarded() {
        Log.d(MEDIA_LOADER_TAG, "RewardLoader -> onRewarded");
    }

    @Override
    public void onAdClosed() {
        Log.d(MEDIA_LOADER_TAG, "RewardLoader -> onAdClosed");
    }
}
