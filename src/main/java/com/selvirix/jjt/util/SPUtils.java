/*
 * Stores and reads strings, booleans and ints in one private SharedPreferences file. Writes use
 * apply, so they return at once and are saved in the background.
 */
package com.selvirix.jjt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，字符串、布尔、整数保存在同一个文件中
 */
public class SPUtils {

    private static final String FILE_NAME = "jjt_sp";

    /**
     * Every method goes through this call, so all values share the one named file.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    //没有保存时返回 ""
    public static String get(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never saved reads as false.
        return getSp(context).getBoolean(key, false);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }
}
