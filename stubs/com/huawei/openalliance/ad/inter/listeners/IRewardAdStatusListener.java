// Stand-in for the Huawei ads SDK (an ad service, not rebuilt here).
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdShown();

    void onRewarded();

    void onAdClosed();
}
