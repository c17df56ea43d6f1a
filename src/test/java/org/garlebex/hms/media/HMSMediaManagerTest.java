/*
 * Checks HMSMediaManager end to end under Robolectric, driving it through its static calls and
 * inspecting the containers that initLoader adds to a FrameLayout. setUp opens the gate and sets
 * the context; each test then adjusts Constants before calling initLoader, because the slots are
 * set up from those IDs. run() pairs every call with a drain of the main looper, where the ad
 * loaders answer, so assertions see the loaded ads. tearDown puts back all the static state that
 * the tests change.
 */
package org.garlebex.hms.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.StubAd;

import org.garlebex.sharp.ILBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HMSMediaManagerTest {
    private Activity activity;
    private FrameLayout frame;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new FrameLayout(activity);
        activity.setContentView(frame);
        ILBridge.mediaFlag = 1;
        HMSMediaManager.initContext(activity);
    }

    /**
     * These fields are static and outlive the test, so without this reset one test's gate,
     * counter, slot IDs or loop setting would change the next one.
     */
    @After
    public void tearDown() {
        ILBridge.mediaFlag = 0;
        HMSMediaManager.isUnlimited = false;
        HMSMediaManager.MEDIA_COUNT = 0;
        Constants.NATIVE_POS_ID = Constants.NATIVE_BANNER_POS_ID = Constants.NATIVE_VIDEO_POS_ID = "0";
        Constants.IS_BANNER_LOOP = false;
    }

    /**
     * The idle is needed because loadAds answers by posting onAdsLoaded to the main looper;
     * without it the containers would still be empty.
     */
    private static void run(Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Indices follow the order in which initLoader added containers, and a switched-off slot adds
     * none, so slot(1) is the native banner, native or interstitial container depending on which
     * IDs the test set.
     */
    private ViewGroup slot(int index) {
        return (ViewGroup) frame.getChildAt(index);
    }

    private int gravity(int index) {
        return ((FrameLayout.LayoutParams) slot(index).getLayoutParams()).gravity;
    }

    private static String title(ViewGroup container) {
        TextView title = container.findViewById(HMSMediaManager.getResourceId("zhexin_ad_title"));
        return title == null ? null : title.getText().toString();
    }

    private static Field declaredField(String name) throws Exception {
        Field field = HMSMediaManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object field(String name) throws Exception {
        return declaredField(name).get(null);
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(msg));
    }

    /**
     * With mediaFlag 0 the test expects each call to be refused with a "FORBID 0" log, no count
     * and an empty slot; isUnlimited lets the same call through and counts it once.
     */
    @Test
    public void gateRefusesFlagZeroUnlessUnlimited() {
        HMSMediaManager.initLoader(activity, frame);
        ILBridge.mediaFlag = 0;
        run(HMSMediaManager::loadBanner);
        run(HMSMediaManager::hideInterNative);
        assertTrue(logged("loadBanner(): FORBID 0") && logged("hideInterNative(z): FORBID 0"));
        assertEquals(0, HMSMediaManager.MEDIA_COUNT);
        assertEquals(0, slot(0).getChildCount());
        HMSMediaManager.isUnlimited = true;
        run(HMSMediaManager::loadBanner);
        assertEquals(1, HMSMediaManager.MEDIA_COUNT);
        assertEquals(1, slot(0).getChildCount());
    }

    @Test
    public void resourcesResolveByTypeAndName() {
        assertEquals(50, HMSMediaManager.getDimensionPixelSize("dimen", "zhexin_banner_height"));
        assertEquals(HMSMediaManager.getResourceDimen("zhexin_banner_height"), HMSMediaManager.getResourceId("dimen", "zhexin_banner_height"));
        assertTrue(HMSMediaManager.getResourceLayout("zhexin_native_big_img") != 0);
        // A name that exists only as a dimen gives 0 as a string, so the lookup goes by type as
        // well as name.
        assertEquals(0, HMSMediaManager.getResourceString("zhexin_banner_height"));
    }

    @Test
    public void switchedOffSlotsAreLeftAlone() throws Exception {
        // An empty ID, like "0", is expected to switch its slot off; with native, native banner
        // and video all off, only two containers are added.
        Constants.NATIVE_BANNER_POS_ID = "";
        for (String name : List.of("nativeLoader", "nativeVideoLoader")) {
            // Fresh NativeLoaders that were never initialised, so loadNative and loadVideoNative
            // must cope with them.
            declaredField(name).set(null, new NativeLoader());
        }
        HMSMediaManager.initLoader(activity, frame);
        // banner and interstitial only: native, native banner and video are "0" or ""
        assertEquals(2, frame.getChildCount());
        run(HMSMediaManager::loadNative);
        run(HMSMediaManager::loadVideoNative);
        // These loaders never had init called, so BannerLoader's mHost and RewardLoader's
        // rewardAdLoader null checks are what keep these calls from throwing.
        new NativeBannerLoader().load(true);
        new RewardLoader().tryPlay();
        new BannerLoader().hide();
    }

    @Test
    public void bannerShowsWhereAskedRefreshesAndHides() {
        Constants.IS_BANNER_LOOP = true;
        HMSMediaManager.initLoader(activity, frame);
        ViewGroup banner = slot(0);
        run(() -> HMSMediaManager.loadBanner(true));
        assertEquals(Gravity.TOP, gravity(0));
        run(HMSMediaManager::loadBanner);
        assertEquals(Gravity.BOTTOM, gravity(0));
        assertEquals(1, banner.getChildCount());
        // The title comes from StubAd.forSlots, which prefixes "Test ad" only when
        // Constants.IS_TEST is true.
        assertEquals("Ad for slot YOUR_BANNER_POS_ID", title(banner));
        banner.removeAllViews();
        // 30 s equals REFRESH_INTERVAL, so the posted refresh requests again and the answer
        // refills the emptied banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, banner.getChildCount());
        run(HMSMediaManager::hideBanner);
        assertEquals(0, banner.getChildCount());
        // hideBanner removed the refresh callback, so even after two intervals nothing comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void nativeBannerUsesItsOwnSlot() {
        Constants.NATIVE_BANNER_POS_ID = "nb-1";
        HMSMediaManager.initLoader(activity, frame);
        run(() -> HMSMediaManager.loadNativeBanner(true));
        assertEquals("Ad for slot nb-1", title(slot(1)));
        assertEquals(Gravity.TOP, gravity(1));
        run(HMSMediaManager::hideNativeBanner);
        assertEquals(0, slot(1).getChildCount());
    }

    @Test
    public void nativeAdShowsCentredReplacesHidesAndKeepsAClickedOne() throws Exception {
        Constants.NATIVE_POS_ID = "native-1";
        HMSMediaManager.initLoader(activity, frame);
        run(HMSMediaManager::loadBanner);
        run(HMSMediaManager::loadNative);
        // A second load is expected to replace the first ad rather than add a second child.
        run(HMSMediaManager::loadNative);
        ViewGroup container = slot(1);
        assertEquals(Gravity.CENTER, gravity(1));
        assertEquals(1, container.getChildCount());
        assertEquals("Ad for slot native-1", title(container));
        ImageView image = container.findViewById(HMSMediaManager.getResourceId("zhexin_ad_image"));
        assertNotNull(image.getDrawable());
        // The banner loaded first is expected to be emptied once the native ad shows.
        assertEquals(0, slot(0).getChildCount());
        container.getChildAt(0).performClick();
        run(HMSMediaManager::hideNative);
        assertEquals(0, container.getChildCount());
        // The click marks the ad clicked; after hideNative the loader is expected to keep its
        // private nativeAdView.
        Field view = NativeLoader.class.getDeclaredField("nativeAdView");
        view.setAccessible(true);
        assertNotNull(view.get(field("nativeLoader")));
    }

    @Test
    public void interstitialAndVideoNativeUseTheirOwnSlots() {
        Constants.NATIVE_VIDEO_POS_ID = "video-1";
        HMSMediaManager.initLoader(activity, frame);
        run(HMSMediaManager::loadInterNative);
        run(HMSMediaManager::loadVideoNative);
        assertEquals("Ad for slot YOUR_NATIVE_INTER_POS_ID", title(slot(1)));
        assertEquals("Ad for slot video-1", title(slot(2)));
        run(HMSMediaManager::hideInterNative);
        assertEquals(0, slot(1).getChildCount());
    }

    @Test
    public void rewardedVideoPlaysThroughToItsReward() {
        HMSMediaManager.initLoader(activity, frame);
        run(HMSMediaManager::loadRewardedVideo);
        assertTrue(logged("RewardLoader -> onAdShown") && logged("RewardLoader -> onRewarded") && logged("RewardLoader -> onAdClosed"));
    }

    @Test
    public void adsWithoutImageInvalidExpiredOrLateAreNotShown() throws Exception {
        Constants.NATIVE_POS_ID = "native-1";
        HMSMediaManager.initLoader(activity, frame);
        // Each ad fails one check: a has no image, b is invalid and c is expired, so BannerLoader
        // and NativeLoader should show none of them.
        for (StubAd ad : List.of(new StubAd("a", null, true, false), new StubAd("b", "ad.png", false, false), new StubAd("c", "ad.png", true, true))) {
            ((NativeLoader) field("nativeLoader")).onAdsLoaded(Map.of("native-1", List.of(ad)));
            ((BannerLoader) field("bannerLoader")).onAdsLoaded(Map.of("YOUR_BANNER_POS_ID", List.of(ad)));
            // RewardLoader checks only validity and expiry, so ad a, valid and unexpired, would
            // play; it is left out.
            if (ad.getImageInfos().size() > 0) {
                ((RewardLoader) field("rewardLoader")).onAdsLoaded(Map.of("YOUR_REWARDED_VIDEO_POS_ID", List.of(ad)));
            }
        }
        // isFinishing is now true, so the answers to the loads below are dropped and no ad is
        // shown or played.
        activity.finish();
        run(HMSMediaManager::loadNative);
        run(HMSMediaManager::loadBanner);
        run(HMSMediaManager::loadRewardedVideo);
        assertEquals(0, slot(0).getChildCount());
        assertEquals(0, slot(1).getChildCount());
        assertFalse(logged("RewardLoader -> onAdShown"));
    }
}
