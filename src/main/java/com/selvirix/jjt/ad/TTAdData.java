/*
 * Holds the ad SDK app id, the splash load timeout and the placement id strings; the fields are
 * public static and not final, so any code can change them at runtime.
 */
package com.selvirix.jjt.ad;

public class TTAdData {
    /**
     * AppId
     */
    public static String APP_ID = "YOUR_APP_ID";

    /**
     * Passed to loadSplashAd in TTSplashUtils as its timeout; onTimeout then sends the user to the
     * main screen.
     */
    public static int AD_TIME_OUT = 5000;// 开屏广告加载超时时间


    /**
     * 开机屏
     */
    public static String TT_SPLASH_1 = "888318237"; // 启动页 1
    public static String TT_SPLASH_2 = "888318236"; // 启动页 2
    public static String TT_SPLASH_3 = "888318235"; // 启动页 3
    public static String TT_SPLASH_4 = "888318238"; // 启动页 4

    /**
     * 片头，激励
     */
    public static String TT_REWARD_1 = "952466921"; // 片头，激励 1 兜底
    public static String TT_REWARD_2 = "952466920"; // 片头，激励 2
    public static String TT_REWARD_3 = "952466919"; // 片头，激励 3
    public static String TT_REWARD_4 = "952466918"; // 片头，激励 4
    public static String TT_REWARD_5 = "952466917"; // 片头，激励 5
    public static String TT_REWARD_6 = "952466916"; // 片头，激励 6
    public static String TT_REWARD_7 = "952466915"; // 片头，激励 7
    public static String TT_REWARD_8 = "952466914"; // 片头，激励 8

}
