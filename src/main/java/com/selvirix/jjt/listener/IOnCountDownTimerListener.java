/*
 * Countdown callback: onTick gets a long remaining value, onFinish marks the end.
 */
package com.selvirix.jjt.listener;

/**
 * 计时回调
 */
public interface IOnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

}
