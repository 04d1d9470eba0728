/*
 * Bottom tab view built in code as a vertical icon above a 12sp title. It also holds a Fragment
 * class, a Fragment instance and an int type, which it only stores and returns.
 */
package com.dorvimex.cameraliving.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页底部 tab 按钮: 图标 + 标题, 对应一个 Fragment
 */
public class NavigationButton extends LinearLayout {

    private ImageView mIconView;
    private TextView mTitleView;
    private Fragment mFragment;
    private Class<?> mClx;
    private int mType;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(12);
        addView(mIconView);
        addView(mTitleView);
    }

    /**
     * init resets the selection, so a freshly set up button shows the unselected title color until
     * setSelected(true) is called.
     */
    public void init(int resIcon, int resTitle, Class<?> clx) {
        mIconView.setImageResource(resIcon);
        mTitleView.setText(resTitle);
        mClx = clx;
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super.setSelected also passes the state to the icon and title children, so a state-list
        // icon image can switch along with the title color.
        mTitleView.setTextColor(selected ? 0xFF18B1FF : 0xFF999999);
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
