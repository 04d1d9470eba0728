/*
 * Draws solid separators in a RecyclerView. getItemOffsets reserves size pixels after each item,
 * and onDraw fills that strip with the paint color.
 */
package com.dorvimex.cameraliving.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 * orientation 0: 画在每行下面(竖直列表), 其他: 画在每列右边(水平列表)
 */
public class DivisionDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int size;
    private int margin;
    /**
     * Anti-aliased paint whose color, set in the constructor, is used for every separator.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DivisionDecoration(Context context, int orientation, int size, int color) {
        this(context, orientation, size, color, 0);
    }

    /**
     * @param margin 分割线两端留白
     */
    public DivisionDecoration(Context context, int orientation, int size, int color, int margin) {
        this.orientation = orientation;
        this.size = size;
        this.margin = margin;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last, gets the gap, so a separator also follows the final row
        // or column.
        if (orientation == 0) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so separators are drawn for visible items alone.
        // Each strip spans the parent's padded width or height minus margin at both ends. Example:
        // width 1080, paddings 0 and margin 30 give a line from x 30 to 1050.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                c.drawRect(parent.getPaddingLeft() + margin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - margin, child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + margin,
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
