/*
 * Copies push-stream addresses to the clipboard with a confirming toast. It also saves a drawable
 * resource as an image file and announces that file to the media scanner.
 */
package com.dorvimex.cameraliving.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dorvimex.cameraliving.beans.DeviceUrl;
import com.dorvimex.cameraliving.beans.StreamUrl;

import java.io.File;

public class CopyUtil {

    /**
     * Every copy goes through here, so the toast always echoes the exact text placed on the
     * clipboard.
     */
    private static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Constance.showToast(context, "已复制: " + text);
    }

    /** 复制机位的推流地址 */
    public static void copy(Context context, DeviceUrl url) {
        copyText(context, url.getInput());
    }

    /** 复制直播间的推流地址 */
    public static void copy(Context context, StreamUrl url) {
        copyText(context, url.getComplete_rtmp());
    }

    /** 把图片资源保存到 filepath, 加入相册并提示 tip */
    public static void copyBitmap(Context context, String filepath, int imageId, String tip) {
        File file = new File(filepath);
        // Parent folders are created first, because opening the output file fails when its
        // directory is missing. The scan broadcast and the toast follow only when the PNG write
        // returns true.
        file.getParentFile().mkdirs();
        if (SystemUtil.bitmapToFile(BitmapFactory.decodeResource(context.getResources(), imageId), filepath)) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Constance.showToast(context, tip);
        }
    }
}
