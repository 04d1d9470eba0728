/*
 * Adds spacing between RecyclerView items by giving each item except the first a top or left
 * offset of space pixels.
 */
package com.dorvimex.cameraliving.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距
 * orientation 0: 行与行之间(竖直列表), 其他: 列与列之间(水平列表)
 */
public class DivisionInterval extends RecyclerView.ItemDecoration {

    private int orientation;
    private int space;

    public DivisionInterval(Context context, int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position 0 gets no offset, so the list starts flush and n items get n-1 gaps.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (orientation == 0) {
            outRect.top = space;
        } else {
            outRect.left = space;
        }
    }
}
