/*
 * Formats millisecond timestamps as text and computes midnight boundaries in the device's default
 * time zone.
 */
package com.selvirix.jjt.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateYMUtil {

    //时:分:秒
    public static String getHourByLong(long millis) {
        // A new formatter is created on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    //年-月-日 时:分:秒
    public static String getChatLine(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    //今天零点（毫秒）
    public static long getTodayZero() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    //昨天零点（毫秒）
    public static long getYesterdayZero() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTodayZero());
        // Subtracting a calendar day rather than 86400000 ms keeps the result at midnight across a
        // daylight-saving change.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTimeInMillis();
    }

    //今天剩余的秒数
    public static long getTodayLeft() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTodayZero());
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Integer division truncates, so at 23:59:59.500 this returns 0.
        return (c.getTimeInMillis() - System.currentTimeMillis()) / 1000;
    }
}
