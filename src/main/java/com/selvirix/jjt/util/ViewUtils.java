/*
 * Adds a single window flag to the given activity; nothing in this class ever clears it again.
 */
package com.selvirix.jjt.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class ViewUtils {

    //半透明状态栏，界面内容从屏幕顶部开始
    public static void setImmersionStateMode(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
