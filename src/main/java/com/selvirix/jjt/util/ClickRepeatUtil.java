/*
 * Throttles clicks app-wide using one shared timestamp. A click passes only when at least 500 ms
 * have passed since the last click that passed.
 */
package com.selvirix.jjt.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickRepeatUtil {

    //两次点击的最小间隔
    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starting at minus the delay lets the first click pass; for example, now 100 gives a diff of
     * 600.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 返回 true 时点击可以继续；距上次放行不足间隔时返回 false。
     * 时钟未走或回拨（如测试用的模拟时钟）时不拦截。
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long diff = now - lastClickTime;
        // If the last click passed at 1000, a click at 1300 is blocked and the stored time stays
        // 1000. A click at 1500 then passes.
        if (diff > 0 && diff < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
