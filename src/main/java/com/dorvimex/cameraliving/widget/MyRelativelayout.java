/*
 * RelativeLayout that dismisses a registered popup view when a touch-down lands outside it while
 * it is visible. It hides that view, shows the second view and intercepts the gesture.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 点到清晰度列表以外时收起列表, 重新显示清晰度按钮
 */
public class MyRelativelayout extends RelativeLayout {

    private View mView;
    private View mShowView;

    public MyRelativelayout(Context context) {
        super(context);
    }

    public MyRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMview(View view, View showView) {
        mView = view;
        mShowView = showView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mView != null && mView.getVisibility() == VISIBLE) {
            int[] loc = new int[2];
            mView.getLocationOnScreen(loc);
            // Bounds are built in screen coordinates to match getRawX and getRawY, so the check
            // works wherever the view sits in the hierarchy.
            Rect rect = new Rect(loc[0], loc[1], loc[0] + mView.getWidth(), loc[1] + mView.getHeight());
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                mView.setVisibility(GONE);
                mShowView.setVisibility(VISIBLE);
                // Returning true intercepts the gesture, so the child under the finger does not
                // receive the dismissing tap.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
