/*
 * Shows a toast with the given text, using the short duration by default.
 */
package com.selvirix.jjt.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    //duration: Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
    public static void show(Context context, String msg, int duration) {
        // The calling thread must have a Looper, which the main thread always does.
        Toast.makeText(context, msg, duration).show();
    }
}
