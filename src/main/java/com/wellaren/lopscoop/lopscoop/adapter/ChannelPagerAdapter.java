package com.wellaren.lopscoop.lopscoop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellaren.net.bean.ChanelBean;

import java.util.List;

/**
 * One page per news channel: the fragment at an index shows the channel at the same index, whose
 * name is the tab title.
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<ChanelBean> channels;
    private List<Fragment> fragments;

    public ChannelPagerAdapter(FragmentManager fm, List<ChanelBean> channels, List<Fragment> fragments) {
        super(fm);
        this.channels = channels;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // This returns the caller's fragment instances as given, not new ones.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from `fragments`, so `channels` must be at least as long, or
        // getPageTitle fails for the later pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }
}
