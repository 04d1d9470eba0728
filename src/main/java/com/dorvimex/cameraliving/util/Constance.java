/*
 * Small UI helpers: a short toast and a seconds-to-clock formatter.
 */
package com.dorvimex.cameraliving.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

public class Constance {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 推流/录制计时: 秒数 -> HH:mm:ss
     */
    public static String updateTime(int seconds) {
        // Hours are not capped at 24: 90061 seconds gives 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
