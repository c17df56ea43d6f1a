// Stand-in for the Huawei ads SDK (an ad service, not rebuilt here).
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.IRewardAd;

import java.util.List;
import java.util.Map;

public interface RewardAdListener {
    void onAdFailed(int errorCode);

    /** Ads keyed by slot ID. */
    void onAdsLoaded(Map<String, List<IRewardAd>> ads);
}
