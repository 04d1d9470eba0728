/*
 * Lets a row be dragged left to uncover the menu behind it. On ACTION_DOWN the row under the
 * finger supplies the content to move (its second child) and the drag limit (its first child's
 * width). A mostly horizontal move beyond touch slop is intercepted, and onTouchEvent then shifts
 * the content. On release the row snaps open or shut. At most one row is kept open in mOpened, and
 * it closes when a touch starts anywhere but that row.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑露出删除按钮的列表: 条目布局第一个子 View 是靠右的菜单(删除), 第二个是盖在上面的内容
 */
public class SwipeRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    /**
     * The content's offset at touch down, so dragging an open row continues from -mMenuWidth.
     */
    private float mDownX, mDownY, mStartTranslation;
    private View mContent, mOpened;
    private int mMenuWidth;
    private boolean mSwiping;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            mSwiping = false;
            mContent = null;
            View child = findChildViewUnder(e.getX(), e.getY());
            // Rows with fewer than two children leave mContent null, so moves on them are never
            // intercepted.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1) {
                mContent = ((ViewGroup) child).getChildAt(1);
                mMenuWidth = ((ViewGroup) child).getChildAt(0).getWidth();
                mStartTranslation = mContent.getTranslationX();
            }
            if (mOpened != null && mOpened != mContent) {
                mOpened.animate().translationX(0);
                mOpened = null;
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && mContent != null) {
            float dx = e.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                mSwiping = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSwiping) {
            return super.onTouchEvent(e);
        }
        // Start offset plus finger travel, clamped to [-mMenuWidth, 0]: with a 200 px menu, a
        // closed row dragged 150 px left sits at -150, and dragged 300 px it sits at -200.
        float x = Math.max(-mMenuWidth, Math.min(0, mStartTranslation + e.getX() - mDownX));
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mContent.setTranslationX(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens once more than half the menu shows: with a 200 px menu, -150 opens and -80
                // closes.
                boolean open = x < -mMenuWidth / 2;
                mContent.animate().translationX(open ? -mMenuWidth : 0);
                mOpened = open ? mContent : null;
                mSwiping = false;
                break;
        }
        return true;
    }
}
