/*
 * Offers a static entry point through which callers load and hide each kind of ad; each call is
 * passed to one of six loader objects, each held in its own static field and created when the
 * class loads. Every load and hide call first passes through canShowAD, which reads a flag from
 * ILBridge, and stops with an error log when it returns false. initContext must run before any
 * resource lookup, since those use the stored context. initLoader must run before any load: it
 * sets up only the slots with a usable ID and records the host activity and the frame that the ads
 * are drawn into.
 */
package org.garlebex.hms.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.HiAd;

import org.garlebex.sharp.ILBridge;
import org.garlebex.util.IOUtils;

public class HMSMediaManager {
    public static final String TAG = "HMS_MEDIA";
    /**
     * Every load method that passes the gate sets this to 1; nothing here ever resets it to 0.
     */
    public static int MEDIA_COUNT = 0;
    /**
     * Null until initContext runs; each getResource method and getDimensionPixelSize dereferences
     * it.
     */
    private static Context context;
    public static Activity mediaHost;
    public static FrameLayout mediaContainer;
    private static BannerLoader bannerLoader = new BannerLoader();
    private static RewardLoader rewardLoader = new RewardLoader();
    private static NativeLoader nativeLoader = new NativeLoader();
    /**
     * The inter and video slots reuse the NativeLoader class as separate instances, each with its
     * own slot ID and container, so hiding one leaves the others on screen.
     */
    private static NativeLoader nativeInterLoader = new NativeLoader();
    private static NativeLoader nativeVideoLoader = new NativeLoader();
    private static NativeBannerLoader nativeBannerLoader = new NativeBannerLoader();
    /**
     * Allows ads when ILBridge reports a non-zero media flag or isUnlimited is set. For example,
     * flag 0 with isUnlimited false gives false, and every load and hide method then only logs
     * "FORBID 0".
     */
    public static boolean canShowAD(){
        if(ILBridge.getMediaFlag()!=0||isUnlimited) {
            return true;
        }
        return false;
    }
    /**
     * Setting this to true overrides a media flag of 0 in canShowAD.
     */
    public static boolean isUnlimited = false;


    /**
     * Resolves the ID with getResourceId(type, name). An unknown name yields ID 0, and
     * Resources.getDimensionPixelSize throws Resources.NotFoundException for ID 0.
     */
    public static int getDimensionPixelSize(String type, String name) {
        return context.getResources().getDimensionPixelSize(getResourceId(type, name));
    }

    /**
     * Each getResource method looks the name up under a fixed resource type in the app's own
     * package and returns 0 when nothing matches.
     */
    public static int getResourceAnim(String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static int getResourceArray(String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    public static int getResourceAttr(String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    public static int getResourceBool(String name) {
        return context.getResources().getIdentifier(name, "bool", context.getPackageName());
    }

    public static int getResourceColor(String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getResourceDimen(String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    public static int getResourceDrawable(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getResourceId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Resources.getIdentifier takes the name first and the type second, the reverse of this
     * method's parameter order.
     */
    public static int getResourceId(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceInteger(String name) {
        return context.getResources().getIdentifier(name, "integer", context.getPackageName());
    }

    public static int getResourceLayout(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getResourceMenu(String name) {
        return context.getResources().getIdentifier(name, "menu", context.getPackageName());
    }

    public static int getResourceString(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getResourceStyle(String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
    /**
     * Hiding is gated the same way as loading, so while canShowAD is false a banner that is
     * already shown is not removed through this method.
     */
    public static void hideBanner() {
        if(!canShowAD()){
            Log.e(TAG,"hideBanner(): FORBID 0");
            return;
        }
        bannerLoader.hide();
    }

    public static void hideInterNative() {
        if(!canShowAD()){
            Log.e(TAG,"hideInterNative(z): FORBID 0");
            return;
        }
        nativeInterLoader.hide();
    }

    public static void hideNative() {
        if(!canShowAD()){
            Log.e(TAG,"hideNative(z): FORBID 0");
            return;
        }
        nativeLoader.hide();
    }

    public static void hideNativeBanner() {
        if(!canShowAD()){
            Log.e(TAG,"hideNativeBanner(): FORBID 0");
            return;
        }
        nativeBannerLoader.hide();
    }
    public static void initContext(Context context) {
        HMSMediaManager.context = context;
    }
    /**
     * Only writes a log line; it neither stores the context nor touches any loader.
     */
    private static void initController(Context context) {
        Log.d(TAG,"HMMSMediaManager calling initController(Context)");
    }
    /**
     * Each slot's check reads its Constants ID at call time. Calling this again runs init again on
     * the same loader objects.
     */
    public static void initLoader(Activity activity, FrameLayout frameLayout) {
        mediaHost = activity;
        mediaContainer = frameLayout;
        // A slot is skipped when its ID is empty or "0", so setting an ID to "0" in Constants
        // turns that loader off.
        if (!IOUtils.isEmpty(Constants.BANNER_POS_ID)&&!Constants.BANNER_POS_ID.equals("0")) {
            bannerLoader.init(activity, frameLayout);
        }
        if (!IOUtils.isEmpty(Constants.NATIVE_POS_ID)&&!Constants.NATIVE_POS_ID.equals("0")) {
            nativeLoader.init(activity, Constants.NATIVE_POS_ID, frameLayout);
        }
        if (!IOUtils.isEmpty(Constants.REWARDED_VIDEO_POS_ID)&&!Constants.REWARDED_VIDEO_POS_ID.equals("0")) {
            rewardLoader.init(activity);
        }
        if (!IOUtils.isEmpty(Constants.NATIVE_BANNER_POS_ID)&&!Constants.NATIVE_BANNER_POS_ID.equals("0")) {
            nativeBannerLoader.init(activity, frameLayout);
        }
        if (!IOUtils.isEmpty(Constants.NATIVE_INTER_POS_ID)&&!Constants.NATIVE_INTER_POS_ID.equals("0")) {
            nativeInterLoader.init(activity, Constants.NATIVE_INTER_POS_ID, frameLayout);
        }
        if (!IOUtils.isEmpty(Constants.NATIVE_VIDEO_POS_ID)&&!Constants.NATIVE_VIDEO_POS_ID.equals("0")) {
            nativeVideoLoader.init(activity, Constants.NATIVE_VIDEO_POS_ID ,frameLayout);
        }
        // Turns on the ad SDK's logging at INFO level for the host activity.
        HiAd.getInstance(activity).initLog(true, Log.INFO);
    }

    public static void loadBanner() {
        if(!canShowAD()){
            Log.e(TAG,"loadBanner(): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        bannerLoader.load();
    }

    /**
     * Passes the top flag straight to BannerLoader.load(boolean).
     */
    public static void loadBanner(boolean top) {
        if(!canShowAD()){
            Log.e(TAG,"loadBanner(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        bannerLoader.load(top);
    }

    public static void loadInterNative() {
        if(!canShowAD()){
            Log.e(TAG,"loadInterNative(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeInterLoader.load();
    }

    public static void loadNative() {
        if(!canShowAD()){
            Log.e(TAG,"loadNative(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeLoader.load();
    }

    public static void loadNativeBanner() {
        if(!canShowAD()){
            Log.e(TAG,"loadNativeBanner(): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeBannerLoader.load();
    }

    public static void loadNativeBanner(boolean top) {
        if(!canShowAD()){
            Log.e(TAG,"loadNativeBanner(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeBannerLoader.load(top);
    }

    /**
     * The rewarded slot goes through RewardLoader.tryPlay rather than a load method.
     */
    public static void loadRewardedVideo() {
        if(!canShowAD()){
            Log.e(TAG,"loadRewardedVideo(): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        rewardLoader.tryPlay();
    }

    public static void loadVideoNative() {
        if(!canShowAD()){
            Log.e(TAG,"loadVideoNative(z): FORBID 0");
            return;
        }

        MEDIA_COUNT = 1;
        nativeVideoLoader.load();
    }
}
