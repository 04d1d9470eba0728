/*
 * Pages between the online and the personal template fragments under fixed tab titles.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvimex.cameraliving.R;

import java.util.List;

/**
 * 模板页: 在线模板 / 我的模板
 */
public class TemplateFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragmentList;

    public TemplateFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // There are exactly two titles, online then mine, so the fragment list must be in that
        // order and hold no more than two entries, or getPageTitle indexes past the array.
        titles = new String[]{context.getString(R.string.widget_template_online), context.getString(R.string.widget_template_my)};
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
