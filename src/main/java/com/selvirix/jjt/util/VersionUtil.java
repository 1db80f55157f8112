/*
 * Reads the app's own version name from the package manager; if the lookup fails, it logs the
 * exception and returns an empty string.
 */
package com.selvirix.jjt.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtil {

    //版本名，如 2.9.1
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            lg.e("VersionUtil", "getVersion error " + e);
            return "";
        }
    }
}
