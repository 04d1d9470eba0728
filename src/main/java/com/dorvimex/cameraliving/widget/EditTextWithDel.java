/*
 * EditText that shows a clear icon in the right compound drawable slot while it is focused and
 * non-empty. Releasing a touch over that icon empties the text. The icon's visibility is
 * recomputed after every text change and every focus change.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 有内容且获得焦点时右侧显示删除图标, 点击清空
 */
public class EditTextWithDel extends EditText {

    private Drawable mDelDrawable;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized to the text size in pixels, and its bounds width is reused later to
        // locate the tap area.
        mDelDrawable.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDelVisible();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setDelVisible();
    }

    private void setDelVisible() {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot is replaced.
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? mDelDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts only when the icon is showing and x lies within one icon width of the
        // right padding edge. Such an event is consumed, so normal EditText touch handling does
        // not run for it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mDelDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
