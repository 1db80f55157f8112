/*
 * Loads a reward video through TTAdSdk, showing a loading dialog until the load fails or the video
 * is cached, then posts a message so a Handler shows it. Activity, cached ad, reward flag and
 * dialog are static, so a new showReward call overwrites the previous call's state. The
 * IAdRequestListener hears onReqFail for load errors, onSuccess for a verified reward and onError
 * for playback errors or an unrewarded skip.
 */
package com.selvirix.jjt.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.loading.dialog.IOSLoadingDialog;

public class TTRewardUtils {

    /**
     * 1，封装自己的广告实现类，方便各个业务场景下调用
     */
    private static String TAG = "TTRewardUtils";
    /**
     * Set when the video is cached and cleared when it closes; the Handler shows whatever this
     * holds when its message arrives.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * A Handler built with no looper argument binds to the looper of the thread that first
     * initializes this class, and handleMessage runs there.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-checked because the activity may finish, or the ad may close, between posting and
            // handling the message.
            if (mttRewardVideoAd != null && mActivity != null && !mActivity.isFinishing()) {
                mttRewardVideoAd.showRewardVideoAd(mActivity);
            } else {
                showAdLog( "请先加载公益视频");
            }
        }
    };
    /**
     * Reset by each showReward call and written by onRewardVerify; onSkippedVideo reads it to
     * decide whether a skip is an error.
     */
    private static boolean isReward;
    private static IOSLoadingDialog progressDialog;
    public static Activity mActivity;

    public static void showAdLog(String info) {
        Log.d(TAG, "msg = " + info);
    }

    /**
     * 穿山甲激励
     */
    public static void showReward(Activity activity, String codeId,IAdRequestListener listener) {
        // Reset so a verified reward from an earlier call cannot hide the error for a skip in this
        // one.
        isReward = false;
        // Must be assigned before showProgressDialog, which reads mActivity; the Handler also
        // reads it later to show the ad.
        mActivity = activity;
        showProgressDialog("加载中");
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // The slot carries the chosen placement id plus fixed user id, media extra and orientation
        // values.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A load failure closes the dialog and reports onReqFail; no ad is stored, so
            // mttRewardVideoAd keeps any earlier value.
            @Override
            public void onError(int code, String message) {
                showAdLog( "Callback --> onError: " + code + ", " + message);
                dismissProgressDialog();
                if (listener != null)
                    listener.onReqFail();

            }

            // Nothing is shown here; display waits for onRewardVideoCached(ad).
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                showAdLog( "Callback --> onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                showAdLog( "Callback --> onRewardVideoCached()");
            }

            // Uses the activity captured by this call rather than mActivity; if it finished while
            // loading, the ad is dropped and the listener hears nothing.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                showAdLog( "Callback --> onRewardVideoCached ad"+codeId);
                dismissProgressDialog();
                if (activity == null || activity.isFinishing()) return;
                mttRewardVideoAd = ad;
                // When this callback runs on the Handler's thread, the message is handled after
                // this method returns, so the interaction listener below is attached before the ad
                // shows.
                mHandler.sendEmptyMessage(0);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        showAdLog( "onAdShow 视频广告展示回调");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showAdLog( "onAdVideoBarClick = 广告的下载bar点击回调");
                    }

                    @Override
                    public void onAdClose() {
                        showAdLog( "onAdClose = 视频广告关闭回调");
                        // Clearing it stops a later message from replaying the closed ad.
                        mttRewardVideoAd = null;
                    }

                    @Override
                    public void onVideoComplete() {
                        showAdLog( "onVideoComplete =视频播放完成回调");
                    }

                    @Override
                    public void onVideoError() {
                        showAdLog( "onVideoError = 视频广告播放错误回调");
                        // Playback errors report onError with an empty code whatever isReward
                        // holds.
                        if (listener != null){
                            listener.onError("");
                        }
                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward counts. Set before notifying, so a following skip
                        // reports no error.
                        isReward = rewardVerify;
                        if (rewardVerify && listener != null){
                            listener.onSuccess("");
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        // Example: onRewardVerify(false) followed by a skip leaves isReward false
                        // and reports onError; with no onRewardVerify at all, the reset in
                        // showReward gives the same result.
                        if (!isReward) {
                            if (listener != null)
                                listener.onError("");
                        }
                        showAdLog( "onSkippedVideo 视频广告跳过回调");
                    }
                });
            }
        });
    }


    /**
     * 显示等待对话框
     *
     * @param msg 　显示内容
     */
    public static void showProgressDialog(String msg) {
        // Any previous dialog is dismissed and a new one with the hint text is created; any
        // exception, such as one from a null mActivity, is printed so showReward still requests
        // the ad.
        try {
            if (!mActivity.isFinishing() && progressDialog != null) {
                dismissProgressDialog();
                progressDialog = null;
            }
            if (!mActivity.isFinishing() && progressDialog == null) {
                progressDialog = new IOSLoadingDialog().setOnTouchOutside(true);
                progressDialog.setHintMsg(msg);
            }
            if (mActivity.getFragmentManager() != null) {
                progressDialog.show(mActivity.getFragmentManager(), "iosLoadingDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消Dialog
     */
    public static void dismissProgressDialog() {
        try {
            // With no dialog this only resets the field; if dismiss throws, the exception is
            // printed and the field keeps its dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
