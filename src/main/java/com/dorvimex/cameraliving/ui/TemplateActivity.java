/*
 * Shows two template tabs, TemplateOnlineFragment and TemplateMyFragment, in a pager. Both
 * fragments receive the same template id, room id, template name and template type from the launch
 * bundle, which default to "0", "", "" and 0.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.adapter.TemplateFragmentPagerAdapter;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.presenter.TemplatemainPresenter;
import com.dorvimex.cameraliving.presenter.contract.TemplatemainContract;
import com.dorvimex.cameraliving.ui.fragment.TemplateMyFragment;
import com.dorvimex.cameraliving.ui.fragment.TemplateOnlineFragment;
import com.dorvimex.cameraliving.util.EntityData;

import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends BaseActivity<TemplatemainPresenter> implements TemplatemainContract.View {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    String room_id = "";
    String Template_name = "";
    private int template_type = 0;
    private String TemPlate_id = "0";
    TemplateFragmentPagerAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_template;
    }

    @Override
    protected void initInject() {
        mPresenter = new TemplatemainPresenter(mRetrofitHelper);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setTitle(getString(R.string.template_title));
        toolbar.setBackNameText(getString(R.string.manageLiving));
        setActionBarRight(false);
    }

    /**
     * Changes the toolbar only when passed true, hiding the right text and showing the right
     * image. With false, which is what initActionBar passes, the toolbar keeps whatever
     * super.initActionBar set.
     */
    private void setActionBarRight(boolean ishide) {
        if (ishide) {
            toolbar.setRightTxHide(true);
            toolbar.setRightHide(false);
        }
    }
    @Override
    protected boolean initBundle(Bundle bundle) {
        // The template id stays a string and defaults to "0" rather than "" when the key is
        // missing.
        TemPlate_id = bundle.getString("template_id","0");
        room_id = bundle.getString(EntityData.ROOM_ID, "");
        Template_name = bundle.getString("template_name", "");
        template_type = bundle.getInt("template_type", 0);
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        // The list is local to this method, and the add order makes tab 0 the online fragment and
        // tab 1 the "my" fragment.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TemplateOnlineFragment.newInstance(TemPlate_id,room_id,Template_name, template_type));
        fragmentList.add(TemplateMyFragment.newInstance(TemPlate_id,room_id,Template_name, template_type));
        mAdapter = new TemplateFragmentPagerAdapter(getSupportFragmentManager(),this,fragmentList);
        viewpager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
