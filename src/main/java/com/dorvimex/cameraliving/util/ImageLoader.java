/*
 * Thin wrappers that load a URL into an ImageView with Glide. All of them skip the fade animation,
 * and some also set placeholder and error drawables.
 */
package com.dorvimex.cameraliving.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载 (Glide; 不做渐变动画, CircleImageView 不支持)
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).dontAnimate().into(iv);
    }

    public static void load(Context context, String url, int placeholder, ImageView iv) {
        Glide.with(context).load(url).dontAnimate().placeholder(placeholder).error(placeholder).into(iv);
    }

    /**
     * Same as the placeholder-first overload with the arguments reordered, so the one image serves
     * as both placeholder and error image.
     */
    public static void load(Context context, String url, ImageView iv, int placeholder) {
        load(context, url, placeholder, iv);
    }

    public static void load(Context context, String url, int placeholder, int error, ImageView iv) {
        Glide.with(context).load(url).dontAnimate().placeholder(placeholder).error(error).into(iv);
    }
}
