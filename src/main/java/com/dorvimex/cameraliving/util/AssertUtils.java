/*
 * Reads a whole asset file into a UTF-8 string. When opening or reading fails, it logs the file
 * name and returns an empty string.
 */
package com.dorvimex.cameraliving.util;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssertUtils {

    /**
     * 读取 assets 中的文本文件
     */
    public static String getFromAssets(Resources resources, String fileName) {
        try {
            InputStream in = resources.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the file in 1024-byte chunks until read returns -1 at end of stream, so a
            // file of any size is gathered in memory.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            LLog.error("getFromAssets==" + fileName + "==" + e.getMessage());
            return "";
        }
    }
}
