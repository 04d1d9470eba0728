/*
 * Device helpers: dp-to-pixel conversion, screen size, network connectivity checks and writing a
 * Bitmap to a PNG file.
 */
package com.dorvimex.cameraliving.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvimex.cameraliving.app.AppContext;

import java.io.FileOutputStream;

public class SystemUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(AppContext.getInstance());
    }

    /**
     * 图片保存为 PNG 文件
     */
    public static boolean bitmapToFile(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // PNG ignores the quality argument. The stream is closed in finally whether
                // compress succeeds or throws, and any exception yields false.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LLog.error("bitmapToFile==" + e.getMessage());
            return false;
        }
    }
}
