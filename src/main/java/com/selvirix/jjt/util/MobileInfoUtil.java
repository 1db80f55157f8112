/*
 * Supplies the device brand and user agent as printable ASCII only, so they can be used as HTTP
 * header values.
 */
package com.selvirix.jjt.util;

import android.os.Build;

/**
 * 设备信息（用作请求头，只含 ASCII 字符）
 */
public class MobileInfoUtil {

    //手机品牌
    public static String getDeviceBrand() {
        return ascii(Build.BRAND);
    }

    //系统 User-Agent
    public static String getUserAgentString() {
        String ua = System.getProperty("http.agent");
        // When the system property is unset, builds a Dalvik-style user agent from the release,
        // model and build id.
        if (ua == null) {
            ua = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        }
        return ascii(ua);
    }

    //请求头只能用可见 ASCII，其他字符换成 ?
    private static String ascii(String s) {
        StringBuilder sb = new StringBuilder();
        // String.valueOf turns null into the text "null" instead of failing. Any non-ASCII
        // character, such as a Chinese one, becomes '?'.
        for (char c : String.valueOf(s).toCharArray()) {
            sb.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return sb.toString();
    }
}
