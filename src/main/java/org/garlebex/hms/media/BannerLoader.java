package org.garlebex.hms.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

/**
 * One instance serves the banner slot: the first ad of the slot fills a full-width container at
 * the bottom of the frame, or at its top; with Constants.IS_BANNER_LOOP a shown banner is loaded
 * again every REFRESH_INTERVAL ms until hide().
 */
public class BannerLoader implements NativeAdListener {
    public static final String MEDIA_LOADER_TAG = "HMS_MEDIA";
    private static final long REFRESH_INTERVAL = 30000;
    /**
     * One stored Runnable, so removeCallbacks matches the instance that postDelayed queued; a new
     * method reference each time would never be removed.
     */
    private final Runnable refresh = this::requestAds;
    private String curAdId;
    private Activity mHost;
    private NativeAdLoader nativeAdLoader;
    private FrameLayout bannerContainer;

    /** The slot ID, read at init. */
    protected String getPosId() {
        return Constants.BANNER_POS_ID;
    }

    public void init(Activity activity, FrameLayout frameLayout) {
        curAdId = getPosId();
        Log.d(MEDIA_LOADER_TAG, getClass().getSimpleName() + " -> calling init(Activity), POSITION_ID=" + curAdId);
        mHost = activity;
        bannerContainer = new FrameLayout(activity);
        // Bottom until load picks a side; the height comes from the dimen resource looked up by
        // name.
        bannerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                HMSMediaManager.getDimensionPixelSize("dimen", "zhexin_banner_height"), Gravity.BOTTOM));
        // Added at init, so the slot holds its place among the frame's children before any load.
        frameLayout.addView(bannerContainer);
        nativeAdLoader = new NativeAdLoader(activity, new String[]{curAdId});
        nativeAdLoader.setListener(this);
    }

    public void load() {
        load(false);
    }

    /**
     * Puts the banner at the top of the frame when top is true, else at its bottom, and requests
     * its ads; does nothing for a slot that init never set up.
     */
    public void load(final boolean top) {
        Log.d(MEDIA_LOADER_TAG, getClass().getSimpleName() + " -> calling load(" + top + ")");
        if (mHost == null) {
            return;
        }
        // Only the gravity change goes to the UI thread; the ad request below is made from the
        // calling thread.
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
                layoutparams.gravity = top ? Gravity.TOP : Gravity.BOTTOM;
                bannerContainer.setLayoutParams(layoutparams);
            }
        });
        requestAds();
    }

    private void requestAds() {
        nativeAdLoader.loadAds(DeviceType.PHONE, Constants.IS_TEST);
    }

    public void hide() {
        Log.d(MEDIA_LOADER_TAG, getClass().getSimpleName() + " -> calling hide()");
        if (mHost != null) {
            // Cancels a pending refresh so the loop does not load a hidden banner again.
            bannerContainer.removeCallbacks(refresh);
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.removeAllViews();
                }
            });
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.e(MEDIA_LOADER_TAG, getClass().getSimpleName() + " -> NativeAdListener.onAdFailed, errorCode:" + errorCode);
    }

    /**
     * Results that arrive after the host is finishing or destroyed are dropped; only the first ad
     * of the slot is shown, and only if it has an image and is valid and not expired.
     */
    @Override
    public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
        List<INativeAd> nativeAdList = ad == null ? null : ad.get(curAdId);
        // Only the loader made in init calls back here, so mHost is set.
        if (mHost.isDestroyed() || mHost.isFinishing() || nativeAdList == null || nativeAdList.isEmpty()) {
            Log.e(MEDIA_LOADER_TAG, getClass().getSimpleName() + " -> onAdsLoaded dropped, activity.isFinishing:" + mHost.isFinishing() + ", ads:" + nativeAdList);
            return;
        }
        INativeAd nativeAd = nativeAdList.get(0);
        if (nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty() || !nativeAd.isValid() || nativeAd.isExpired()) {
            Log.e(MEDIA_LOADER_TAG, getClass().getSimpleName() + " -> onAdsLoaded, current ad has no image, is invalid or expired");
            return;
        }
        // Replaces any earlier banner, keeping at most one view in the container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(NativeViewFactory.createBigImg4InterstitialAdView(nativeAd, bannerContainer));
        if (Constants.IS_BANNER_LOOP) {
            // Removed first so at most one refresh waits; each shown banner restarts the
            // REFRESH_INTERVAL wait.
            bannerContainer.removeCallbacks(refresh);
            bannerContainer.postDelayed(refresh, REFRESH_INTERVAL);
        }
    }
}
