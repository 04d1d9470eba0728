/*
 * String helpers for dates, durations, stream addresses and names. Dates are formatted with a new
 * SimpleDateFormat per call, using the China locale and the device's default time zone.
 */
package com.dorvimex.cameraliving.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 毫秒 -> yyyy-MM-dd HH:mm */
    public static String formatYearToDayHourMins(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** 毫秒 -> 今天/明天 HH:mm, 其他日期 yyyy-MM-dd HH:mm */
    public static String formatTodayFuture(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // days counts whole 24-hour spans from local midnight, and times before today get -1,
        // which falls through to the full date. Example: a time 30 hours after today's midnight
        // gives days 1, so the tomorrow form is printed.
        long days = millis >= today.getTimeInMillis() ? (millis - today.getTimeInMillis()) / 86400000L : -1;
        if (days == 0) {
            return "今天 " + format("HH:mm", millis);
        } else if (days == 1) {
            return "明天 " + format("HH:mm", millis);
        }
        return formatYearToDayHourMins(millis);
    }

    public static Date getDate(long millis) {
        return new Date(millis);
    }

    /** 秒级时间戳 -> yyyy-MM-dd */
    public static String getYYYYMMDD(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // The input is a decimal count of seconds, and multiplying by 1000 gives milliseconds. A
        // non-numeric string throws NumberFormatException.
        return format("yyyy-MM-dd", Long.parseLong(seconds) * 1000L);
    }

    /** 秒数 -> [N天 ]HH:mm:ss */
    public static String getDayTimeLength(long seconds) {
        long day = seconds / 86400;
        // Example: 90061 seconds gives day 1 and time 01:01:01, so the result is "1天 01:01:01".
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return day > 0 ? day + "天 " + time : time;
    }

    /** 是否为 http/https/rtmp/rtsp 播放地址 */
    public static boolean isHRS(String address) {
        // The scheme is matched case-insensitively and must be followed by at least one character,
        // with no whitespace anywhere in the rest of the string.
        return address != null && address.matches("(?i)(https?|rtmp|rtsp)://\\S+");
    }

    /** 去掉空格、制表符和换行 */
    public static String replaceTab(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /** 去掉文件名中不能用的字符 */
    public static String replace_S(String str) {
        return str.replaceAll("[\\\\/:*?\"<>|\\s]", "");
    }

    /** 名字的后两个字(头像上显示) */
    public static String substringto2(String name) {
        if (name == null) {
            return "";
        }
        // Names of two characters or fewer come back unchanged.
        return name.length() > 2 ? name.substring(name.length() - 2) : name;
    }
}
