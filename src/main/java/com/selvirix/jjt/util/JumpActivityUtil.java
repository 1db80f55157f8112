/*
 * Starts activities by class, optionally with one or two string extras. It can also finish the
 * current activity, or return RESULT_OK to the screen that opened it.
 */
package com.selvirix.jjt.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 界面跳转
 */
public class JumpActivityUtil {

    //打开界面，当前界面保留
    public static void startActivityNoFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    //打开界面并关闭当前界面
    public static void startActivityFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // finish runs after startActivity, so the new screen has already been requested when the
        // current one closes.
        activity.finish();
    }

    //带一个字符串参数打开界面，当前界面保留
    public static void startActivityNoFinishExtra(Activity activity, Class<?> cls, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    //带两个字符串参数打开界面，当前界面保留
    public static void startActivityNoFinishExtra(Activity activity, Class<?> cls, String key, String value,
                                                  String key2, String value2) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        // If key2 equals key, value2 replaces value.
        intent.putExtra(key2, value2);
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // The result comes back to the calling activity's onActivityResult with this request code,
        // once the started screen calls goResult.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    //返回 RESULT_OK 并关闭当前界面
    public static void goResult(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
        // setResult comes before finish, because the result is delivered when the activity
        // finishes.
        activity.finish();
    }

    //带一个字符串返回 RESULT_OK 并关闭当前界面
    public static void goResult(Activity activity, String key, String value) {
        Intent intent = new Intent();
        // The caller must read this same key from the returned Intent in onActivityResult.
        intent.putExtra(key, value);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
