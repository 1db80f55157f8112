/*
 * Requests a screen-sized splash ad through TTAdSdk and either hands its view to the
 * ISplashListener through a posted Handler message, or sends the caller to the main screen on load
 * error, timeout, missing view, skip or countdown end. The ad, activity and listener are static,
 * so the Handler reads the values from the most recent initFlashTTAd call. The remaining methods
 * turn display metrics into screen sizes for the ad slot.
 */
package com.selvirix.jjt.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.selvirix.jjt.online.base.BaseApps;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TTSplashUtils {
    private static TTSplashAd mAd;
    private static Activity mActivity;
    private static String TAG = "TTSplashUtils";
    private static ISplashListener mListener;
    /**
     * Shows the stored ad with number 1 if the ad exists and the activity is alive; otherwise it
     * falls back to goToMainActivity, so the caller still moves on.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mAd != null && mActivity != null && !mActivity.isFinishing()) {
                if (mListener != null) {
                    mListener.doShowSplashView(mAd.getSplashView(), 1);
                }
            } else {
                showAdLog("请先加载广告");
                if (mListener != null) {
                    mListener.goToMainActivity();
                }
            }
        }
    };

    /**
     * 初始化穿山甲广告
     */
    public static void initFlashTTAd(Activity activity, String codeId, ISplashListener listener) {
        // Stored before loading because the Handler reads these fields rather than the arguments.
        mListener = listener;
        mActivity = activity;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // Express size gets the width and height in dp and image size gets them in pixels.
        float mWidth = getScreenWidthDp(BaseApps.getInstance());
        int mWidthPx = getScreenWidthInPx(BaseApps.getInstance());
        int mHeight = getScreenHeightInPx(BaseApps.getInstance());


        // Express height in dp is heightPixels over density: 1920 px at density 3.0 gives 640 dp,
        // alongside a width of 1080 / 3 + 0.5 = 360.5 dp, while the image size takes 1080 x 1920
        // as is.
        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(mWidth, mHeight / BaseApps.getInstance().getResources().getDisplayMetrics().density)
                .setImageAcceptedSize(mWidthPx, mHeight).build(), new TTAdNative.SplashAdListener() {
            // Load errors and the timeout set by TTAdData.AD_TIME_OUT both skip the ad and go to
            // the main screen.
            @Override
            public void onError(int i, String s) {
                showAdLog("onError code = " + i + " ///message = " + s + " ///codeId = " + codeId);
                if (listener != null) {
                    listener.goToMainActivity();
                }
            }

            @Override
            public void onTimeout() {
                showAdLog("onTimeout ///codeId = " + codeId);
                if (listener != null) {
                    listener.goToMainActivity();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad returns without any listener call, so the caller gets no callback from
                // this path.
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                showAdLog("请求广告成功 ///codeId = " + codeId);
                // Stored before the message is posted, since the Handler checks mAd.
                mAd = ttSplashAd;
                if (ttSplashAd.getSplashView() != null) {
                    showAdLog("展示广告中");
                    mHandler.sendEmptyMessage(0);
                    // When this callback runs on the Handler's thread, the message is handled
                    // after this method returns, so these listeners are attached before the view
                    // is shown.
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            showAdLog("开屏广告点击");
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            showAdLog("开屏广告展示");
                        }

                        // Skip and countdown end both call goToMainActivity; clicks and shows only
                        // log.
                        @Override
                        public void onAdSkip() {
                            showAdLog("开屏广告跳过");
                            if (listener != null) {
                                listener.goToMainActivity();
                            }
                        }

                        @Override
                        public void onAdTimeOver() {
                            showAdLog("开屏广告倒计时结束");
                            if (listener != null) {
                                listener.goToMainActivity();
                            }
                        }
                    });
                } else {
                    // A loaded ad without a view is treated like a failure.
                    if (listener != null) {
                        listener.goToMainActivity();
                    }
                }

            }
        }, TTAdData.AD_TIME_OUT);

    }

    /**
     * 获取屏幕宽-px
     *
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getScreenWidthInPx(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高-px
     *
     * @param context 上下文
     * @return 屏幕高px
     */
    public static int getScreenHeightInPx(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕高度，包括状态栏
     */
    public static int getScreenHeight(Context context) {
        // Adds the status bar height to heightPixels and truncates the float sum to int, e.g. 1920
        // + 63.0 = 1983.
        return (int) (getScreenHeightInPx(context) + getStatusBarHeight(context));
    }

    /**
     * 获取状态栏高度
     */
    public static float getStatusBarHeight(Context context) {
        float result = 0;
        // getIdentifier returns 0 when the system dimen is absent, leaving the height at 0.
        int resourceId = context.getApplicationContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取屏幕宽-dp
     *
     * @param context 上下文
     * @return 屏幕宽dp
     */
    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A non-positive density is replaced by 1 so the division cannot give infinity or flip the
        // sign.
        if (density <= 0) {
            density = 1;
        }
        // The + 0.5f stays in the float result, e.g. 1080 px at density 2.75 gives about 393.2 dp.
        return context.getResources().getDisplayMetrics().widthPixels
                / density + 0.5f;
    }


    public static void showAdLog(String info) {
        Log.d(TAG, "msg = " + info);
    }
}
