/*
 * Backs a three-tab ViewPager whose pages are the given fragments, titled manage living, director
 * and statistics in that order.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvimex.cameraliving.R;

import java.util.ArrayList;
import java.util.List;

public class RoomFragmentAdapter extends
        FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList;

    public RoomFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // The titles list always holds exactly three entries, so the fragment list must not be
        // longer than that or a title lookup past index 2 throws.
        titles.clear();
        titles.add(context.getString(R.string.manageLiving));
        titles.add(context.getString(R.string.director));
        titles.add(context.getString(R.string.statistics));
    }

    @Override
    public Fragment getItem(int position) {
        // Pages come straight from the caller's list by index, and the page count follows that
        // list's size.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).toString();
    }
}
