/*
 * Sets the status bar color and chooses dark or light status bar icons for the given activity.
 */
package com.selvirix.jjt.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 状态栏字体颜色
 */
public class StatusBarUtils {

    //白色状态栏、黑色字体
    public static void whiteBgBlackFont(Activity activity, boolean isWhite) {
        // When isWhite is false, the bar color is left unchanged and only the icons turn light.
        if (isWhite) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
        darkMode(activity, isWhite);
    }

    //dark 为 true 时状态栏字体为黑色，否则为白色
    public static void darkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only the light-status-bar bit and keeps every other flag.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
