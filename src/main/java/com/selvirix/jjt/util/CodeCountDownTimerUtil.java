/*
 * Runs a countdown with one-second ticks and forwards each tick and the finish to a listener.
 * getInstance shares one 60-second instance and swaps in the newest listener. Calling
 * startCodeTimer again cancels any running timer first.
 */
package com.selvirix.jjt.util;

import android.os.CountDownTimer;

import com.selvirix.jjt.listener.IOnCountDownTimerListener;

/**
 * 验证码倒计时，每秒回调一次剩余秒数
 */
public class CodeCountDownTimerUtil {

    private static CodeCountDownTimerUtil instance;

    private final long mSeconds;
    private IOnCountDownTimerListener mListener;
    private CountDownTimer mTimer;

    public CodeCountDownTimerUtil(long seconds, IOnCountDownTimerListener listener) {
        mSeconds = seconds;
        mListener = listener;
    }

    //默认60秒，已有实例时换成新的回调
    public static CodeCountDownTimerUtil getInstance(IOnCountDownTimerListener listener) {
        if (instance == null) {
            instance = new CodeCountDownTimerUtil(60, listener);
        } else {
            instance.mListener = listener;
        }
        return instance;
    }

    //在主线程调用，计时跑在主线程的 Looper 上
    public void startCodeTimer() {
        cancelCodeTimer();
        // The seconds are converted to milliseconds; 60 becomes 60000 ms, with a tick every 1000
        // ms.
        mTimer = new CountDownTimer(mSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding instead of truncating absorbs tick delays: 59987 ms left reports 60,
                // not 59.
                mListener.onTick(Math.round(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                // The timer is cleared before the listener is notified, so a cancel called from
                // onFinish finds nothing to stop.
                mTimer = null;
                mListener.onFinish();
            }
        };
        mTimer.start();
    }

    public void cancelCodeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
