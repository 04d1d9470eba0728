/*
 * Clips the image to a rectangle with 4 dp corners, rebuilding the path from the current size on
 * each draw.
 */
package com.dorvimex.cameraliving.widget.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class RoundedImageView extends ImageView {

    private final Path mPath = new Path();
    private final float mRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels: 12 px at density 3.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        // Set before super.onDraw, so it trims the image but not the background, which is drawn
        // before onDraw.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
