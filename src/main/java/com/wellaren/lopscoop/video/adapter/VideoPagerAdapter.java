/*
 * Feeds a pager from two parallel lists supplied by the caller: the fragment at each index is the
 * page, and the channel at the same index supplies its tab title. The page count comes from the
 * fragment list, so the channel list must be at least as long.
 */
package com.wellaren.lopscoop.video.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellaren.net.bean.VideoChanelBean;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList();
    private List<VideoChanelBean> channels = new ArrayList();

    public VideoPagerAdapter(FragmentManager fm, List<VideoChanelBean> newChannels, List<Fragment> newFragments) {
        super(fm);
        // The caller's list objects are kept as they are, so changes the caller later makes to
        // them are seen here.
        this.fragments = newFragments;
        channels = newChannels;
    }

    /**
     * The empty body means the superclass never reads the saved state, so pages come only from the
     * lists given to the constructor.
     */
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }
}
