/*
 * Loads and shows native ads from one ad slot. init builds a centred vertical container inside the
 * given frame and creates an SDK NativeAdLoader for that slot, with this object as its listener.
 * load sends the request; the result comes back in onAdsLoaded, which checks the host activity and
 * the result map and then shows the first usable ad. hide empties the container on the UI thread.
 * The last ad and its built view are kept in fields shared between these callbacks and hide.
 */
package org.garlebex.hms.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

public class NativeLoader implements NativeAdListener {
    public static final String MEDIA_LOADER_TAG = "HMS_MEDIA";
    /**
     * The key used to pick this slot's list out of the result map in onAdsLoaded.
     */
    private String curAdId;
    private FrameLayout frameContent;
    private Activity mHost;
    private NativeAdLoader nativeAdLoader;
    private INativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    /**
     * Set as a side effect of createNativeView and cleared by hide, unless the current ad was
     * clicked.
     */
    private View nativeAdView;

    /**
     * Must run before load; the listener is only attached here. Each call adds one more container
     * to the frame and replaces the SDK loader.
     */
    public void init(Activity activity, String adId, FrameLayout frameLayout) {
        Log.d(MEDIA_LOADER_TAG,"NativeLoader -> calling init(Activity), NATIVE_POSITION_ID="+adId);
        mHost = activity;
        curAdId = adId;
        frameContent = frameLayout;
        nativeAdContainer = new LinearLayout(this.mHost);
        nativeAdContainer.setOrientation(LinearLayout.VERTICAL);
        // The container sizes to the ad and sits centred in the frame.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = Gravity.CENTER;
        nativeAdContainer.setLayoutParams(layoutparams);
        frameContent.addView(nativeAdContainer);
        HiAd.getInstance(mHost).enableUserInfo(true);

        nativeAdLoader = new NativeAdLoader(mHost, new String[]{curAdId});
        nativeAdLoader.setListener(this);
        nativeAdLoader.enableDirectReturnVideoAd(true);
    }


    /**
     * Results arrive asynchronously through onAdsLoaded or onAdFailed on this listener; does
     * nothing for a slot that init never set up.
     */
    public void load() {
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> calling load()");
        if (mHost == null) {
            return;
        }
        // Every request is made as a phone device, and Constants.IS_TEST chooses whether test ads
        // are returned.
        nativeAdLoader.loadAds(DeviceType.PHONE, Constants.IS_TEST);
    }

    /**
     * Work is posted to the UI thread because it changes the view tree. The container is always
     * emptied, even when the field clean-up below stops early.
     */
    public void hide() {
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> calling hide()");
        if (mHost != null) {
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                        if (nativeAdView != null) {
                            if (null != nativeAd) {
                                // a clicked ad keeps its view reference
                                if (nativeAd.isClicked()) {
                                    return;
                                }
                            }
                            nativeAdView = null;
                        }
                    }
                }

            });
        }

    }

    @Override
    public void onAdFailed(int errorCode) {
        // Only logs; whatever ad view is already in the container stays there.
        Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdFailed, errorCode:" + errorCode);
    }

    @Override
    public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
        // Stops when the host activity is finishing or destroyed, or when the map is null or
        // empty, so no view is added to a dead screen.
        if (!checkAdMap(ad)) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded, ad.size:" + (null == ad ? null : ad.size()));
            return;
        }
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> onAdsLoaded");

        // Gives null if the map has no entry for this slot; addNativeAdView treats null as empty.
        List<INativeAd> nativeAdList = ad.get(curAdId);
        addNativeAdView(nativeAdList);
    }

    private boolean checkAdMap(Map adMap) {
        // mHost is dereferenced without a null check. This callback is only registered in init,
        // which sets mHost first.
        if (mHost.isDestroyed() || mHost.isFinishing()) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> checkAdMap failed, activity.isDestoryed:" + mHost.isDestroyed() + ", activity.isFinishing:" + mHost.isFinishing());
            return false;
        } else if (adMap == null || adMap.isEmpty()) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> checkAdMap failed, ad.size:" + (null == adMap ? null : 0));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the first ad in the list is used; the rest are dropped. The ad must carry image info,
     * be valid and not be expired, or nothing is shown.
     */
    private void addNativeAdView(List<INativeAd> list) {
        if (list == null || list.isEmpty()) {
            Log.d(MEDIA_LOADER_TAG, "NativeLoader -> addNativeAdView, nativeAdList is empty");
            return;
        }
        nativeAd = list.get(0);
        Log.d(MEDIA_LOADER_TAG,
                "NativeLoader -> addNativeAdView, ad.id:" + this.curAdId + ", ad.size:" + (null != list ? list.size() : 0));
        // An ad with no image info is skipped with no log.
        if (nativeAd != null && nativeAd.getImageInfos() != null && !nativeAd.getImageInfos().isEmpty()) {

            if (!nativeAd.isValid()) {
                Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded, current ad invalid");
                return;
            }
            Log.d(MEDIA_LOADER_TAG, "NativeLoader -> addNativeAdView isExpired=" + nativeAd.isExpired());
            if (nativeAd.isExpired()) {
                Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded, current ad expired");
                return;
            }
            View adView = createNativeView(nativeAd);
            if (adView != null) {
                // The old view is cleared first, so the container holds one ad at a time. The
                // banner is then hidden through the manager, which does nothing while canShowAD is
                // false.
                this.nativeAdContainer.removeAllViews();
                this.nativeAdContainer.addView(adView);
                HMSMediaManager.hideBanner();
            }
        }

    }

    /**
     * The creative type is only logged. Every ad is built with the big-image interstitial layout
     * from NativeViewFactory, and the view is stored in nativeAdView for hide.
     */
    private View createNativeView(INativeAd ad) {
        int creativeType = ad.getCreativeType();
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded.createNativeView, CreativeType " + creativeType);
        nativeAdView = NativeViewFactory.createBigImg4InterstitialAdView(ad, nativeAdContainer);
        return nativeAdView;
    }
}
