/*
 * Turns horizontal scrolls into one-shot slide callbacks that alternate. onDown stores the touch
 * point. A scroll more than 20 pixels right of that point fires onSlideRightListener while isShow
 * is true; any other scroll fires onSlideLeftListener while it is false, and each callback flips
 * isShow. Example: a touch down at x 100 and a scroll to 125 fire right once, then a later scroll
 * at 110 fires left.
 */
package com.dorvimex.cameraliving.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SlideSimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

    protected int startX = 0;
    protected int startY = 0;
    private OnSlideListener listener;
    private View view;
    boolean isShow = true;

    public SlideSimpleOnGestureListener(OnSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        //因为当手指滑动时会调用3-4次Scroll方法，所以获取按下的坐标与
        //滑动的坐标便只要在初次按下的点获取一次即可
        startX = (int) e.getX();
        startY = (int) e.getY();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if ((int) e2.getX() - startX > 20) {
            //因为当手指滑动时会调用3-4次Scroll方法，所以在这里必须要单次执行才行
            if (isShow && listener != null) {
                listener.onSlideRightListener();
                isShow = !isShow;
            }
        } else {
            if (!isShow && listener != null) {
                listener.onSlideLeftListener();
                isShow = !isShow;
            }
        }
        return true;
    }

    public interface OnSlideListener {
        void onSlideRightListener();

        void onSlideLeftListener();
    }
}
