/*
 * Gives a ViewPager a fixed list of fragments and a matching array of tab titles, both supplied by
 * the caller. The page count comes from the fragment list, so the titles array needs at least that
 * many entries or getPageTitle throws. The same index chooses both the fragment and its tab label.
 */
package com.wellaren.lopscoop.sidebar.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * tab页面的Adapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * This empty list is always replaced by the list passed to the constructor.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, Context context, String[] titles
            , List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager adapter calls this only when no fragment for this position exists yet in the
        // FragmentManager.
        return fragments.get(position);
    }

    @Override//getPageTitle方法决定标签文件
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
