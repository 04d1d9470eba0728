// Stand-in for the Scissors crop library's CropView (com.lyft.android.scissors, not served): an ImageView
// that loads a picture from a Uri and crops its centre to the viewport ratio (width/height) into a file.
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropView extends ImageView {
    private Bitmap bitmap;
    private float viewportRatio = 1f;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewportRatio(float ratio) {
        viewportRatio = ratio;
    }

    public Extensions extensions() {
        return new Extensions();
    }

    public class Extensions {

        public void load(Uri uri) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                setImageBitmap(bitmap);
            } catch (Exception e) {
                bitmap = null;
            }
        }

        public CropRequest crop() {
            return new CropRequest();
        }
    }

    public class CropRequest {
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public void into(File file, CropListener listener) {
            if (bitmap == null) {
                listener.onFail();
                return;
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // This stub always cuts the centred region of the whole picture at the viewport ratio,
            // while Scissors crops the part the user has panned and zoomed into; for example,
            // 1200×800 at ratio 1 gives 800×800 taken from x=200, y=0.
            if (w > h * viewportRatio) {
                w = Math.round(h * viewportRatio);
            } else {
                h = Math.round(w / viewportRatio);
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(format, quality, out);
                listener.onSuccess();
            } catch (Exception e) {
                listener.onFail();
            }
        }
    }
}
