/*
 * Thin wrappers over Android Log: debug with the fixed tag or a given one, and error with a given
 * tag.
 */
package com.selvirix.jjt.util;

import android.util.Log;

/**
 * 日志打印
 */
public class lg {

    public static final String TAG = "jjt";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
