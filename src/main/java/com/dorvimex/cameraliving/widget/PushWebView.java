/*
 * WebView that hands a copy of every touch event to a linked TextureView before its normal WebView
 * handling, so touches reach both views.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.tencent.smtt.sdk.WebView;

/**
 * 推流画面上的评论网页: 触摸同时交给下面的预览画面(对焦、缩放)
 */
public class PushWebView extends WebView {

    private TextureView mTextureView;

    public PushWebView(Context context) {
        super(context);
    }

    public PushWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextureView(TextureView textureView) {
        mTextureView = textureView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTextureView != null) {
            MotionEvent e = MotionEvent.obtain(ev);
            // The copy is shifted by the difference between the two views' left and top positions.
            // When both views share a parent, this turns WebView-local coordinates into
            // TextureView-local ones. The copy is recycled after dispatch.
            e.offsetLocation(getLeft() - mTextureView.getLeft(), getTop() - mTextureView.getTop());
            mTextureView.dispatchTouchEvent(e);
            e.recycle();
        }
        return super.dispatchTouchEvent(ev);
    }
}
