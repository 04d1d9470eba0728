// Stand-in for the zxing Android client's EncodeUtil (not served): draws QR bitmaps with zxing core (served).
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class EncodeUtil {

    public static Bitmap Encode(String text, int width, int height) {
        try {
            return createQRImage(text, width, height);
        } catch (WriterException e) {
            return null;
        }
    }

    /** 二维码中间画上logo */
    public static Bitmap createQRImageWithLogo(String text, Bitmap logo, int width, int height) throws WriterException {
        Bitmap bitmap = createQRImage(text, width, height);
        int size = Math.min(width, height) / 5;
        new Canvas(bitmap).drawBitmap(logo, null, new Rect((width - size) / 2, (height - size) / 2,
                (width + size) / 2, (height + size) / 2), null);
        return bitmap;
    }

    private static Bitmap createQRImage(String text, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
