// Stand-in for librestreaming's IconFilterInfo (library not served): a picture laid over the video.
package me.lake.librestreaming.filter;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class IconFilterInfo {
    public Bitmap bitmap;
    public Rect iconRect;
    public String path;
}
