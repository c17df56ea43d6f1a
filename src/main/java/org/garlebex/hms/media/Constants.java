/*
 * Holds the ad configuration as public static fields: the placement (slot) IDs and switches for
 * the test ads and banner loop. HMSMediaManager reads the slot IDs each time initLoader runs, and
 * NativeLoader passes IS_TEST on every load request.
 */
package org.garlebex.hms.media;

/**
 * No field is final, so other code can overwrite any value at runtime; a slot ID change only takes
 * effect if it is made before HMSMediaManager.initLoader.
 */
public class Constants {
    public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity" ;

    /** 华为广告管理端申请的APP_ID */
    public static String APP_ID = "YOUR_APP_ID";

    /** 开屏广告-竖版位置ID */
    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    /** 开屏广告-横版位置ID */
    public static String LAND_SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";

    /** 广告位ID-Banner */
    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

    /** 广告位ID-激励视频*/
    public static String REWARDED_VIDEO_POS_ID = "YOUR_REWARDED_VIDEO_POS_ID";

    /** 广告位ID-原生横幅 */
    public static String NATIVE_BANNER_POS_ID = "0";

    /** 广告位ID-原生广告*/
    public static String NATIVE_POS_ID = "0";

    /** 广告位ID-插屏*/
    public static String NATIVE_INTER_POS_ID = "YOUR_NATIVE_INTER_POS_ID";

    /** 广告位ID-原生视频*/
    public static String NATIVE_VIDEO_POS_ID = "0";
    /** 横幅广告刷新开关 true:开启自动刷新，false:关闭自动刷新 */
    public static boolean IS_BANNER_LOOP = false;
    /** true:显示测试广告，false:关闭测试广告 */
    public static boolean IS_TEST = false;
}
