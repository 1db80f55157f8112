/*
 * Shows a reward video using an id from AdConstants.getTTCode and relays TTRewardUtils outcomes to
 * an IHttpListener, with a load failure reported as onError with an empty code.
 */
package com.selvirix.jjt.ad;

import android.app.Activity;
import android.util.Log;

import com.selvirix.jjt.listener.IHttpListener;

public class RewardUtilControl {
    private static String TAG = "RewardUtilControl";

    public static void showAdLog(String info) {
        Log.d(TAG, "msg = " + info);
    }

    /**
     * 播放激励视频，并把结果转发给 listener
     */
    public static void doRewardRealBox(Activity mActivity, IHttpListener listener){
            // A null listener is allowed because each callback checks it, so the ad still plays
            // and only logging happens.
            TTRewardUtils.showReward(mActivity, AdConstants.getTTCode(), new IAdRequestListener() {
                // A load failure carries no code of its own, so onError receives an empty string,
                // the same as the video error and skip paths in TTRewardUtils.
                @Override
                public void onReqFail() {
                    showAdLog( "Reward穿山甲 onReqFail isCompensate = ");
                    if (listener != null)
                        listener.onError("");
                }

                @Override
                public void onSuccess(String errorCode) {
                    showAdLog( "Reward穿山甲 onSuccess");
                    if (listener != null)
                        listener.onSuccess(errorCode);
                }

                @Override
                public void onError(String errorCode) {
                    showAdLog( "Reward穿山甲 onError");
                    if (listener != null)
                        listener.onError(errorCode);
                }
            });
    }
}
