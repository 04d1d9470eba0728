/*
 * Routes debug, warning and error messages to Android's Log under one shared tag, so all app
 * output can be filtered together.
 */
package com.dorvimex.cameraliving.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LLog {

    private static final String TAG = "cameraliving";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
