/*
 * Pages through the guide images from the bundle, one full-screen image per page: a tap moves to
 * the next page, and a tap on the last page or on Skip closes the screen. initData stores the
 * current version code and clears the guide flag in Shares as soon as the page opens, so the guide
 * counts as seen however it is left.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.util.Shares;

/**
 * 引导页：依次显示 guide 的图片；记下版本号，同一版本只显示一次
 */
public class GuideActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    /**
     * Empty by default, which gives zero pages when no bundle arrives.
     */
    private int[] guide = {};
    private boolean login;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            guide = bundle.getIntArray("guide");
            login = bundle.getBoolean("login");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        guideViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guide.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // position is final, so each click handler keeps its own page index.
                imageView.setImageResource(guide[position]);
                imageView.setOnClickListener(v -> {
                    // Example: with 3 images, a tap on page 2 finishes, while taps on pages 0 and
                    // 1 advance.
                    if (position == guide.length - 1) {
                        finish();
                    } else {
                        guideViewpager.setCurrentItem(position + 1);
                    }
                });
                container.addView(imageView);
                // The view itself is the page key, which isViewFromObject compares by identity.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        shares = new Shares(this);
        // Written when the page opens, before any page is seen, so leaving early still records
        // this version.
        shares.shardInt("version_code", AppContext.getInstance().getVersion_code());
        shares.shardBoolean("guide", false);
        if (login) {
            // Runs only when the guide was opened with login set.
            MainActivityAction.isLogin = false;
        }
    }

    @OnClick(R.id.tv_guide_skip)
    void skip() {
        finish();
    }
}
