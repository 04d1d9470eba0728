// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): a shared picture
// (a resource id or an image address) with its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final Object source;
    public UMImage thumb;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
