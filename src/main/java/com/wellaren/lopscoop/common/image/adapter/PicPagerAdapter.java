/*
 * Pager adapter that builds one PicItemFragment per picture, passing the picture's URL under the
 * "key" argument, and relays each page's tap to one Callback. The picture list is the caller's own
 * instance, so addPictures followed by notifyDataSetChanged grows the pager. Every page is rebuilt
 * then, because getItemPosition always returns POSITION_NONE.
 */
package com.wellaren.lopscoop.common.image.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.wellaren.lopscoop.common.image.fragment.PicItemFragment;
import com.wellaren.net.bean.PictureListBean;

import java.util.List;

/**
 * PagerAdapter for the picture slides
 */
public class PicPagerAdapter extends FragmentStatePagerAdapter implements PicItemFragment.ItemClickListener {

    List<PictureListBean.PicturesBean> pictures ;

    public PicPagerAdapter(FragmentManager fm, List<PictureListBean.PicturesBean> picturesBeans) {
        super(fm);
        pictures =  picturesBeans;
    }
    @Override
    public Fragment getItem(int position) {
        PicItemFragment imagesViewFragment = new PicItemFragment();
        Bundle args = new Bundle();
        // PicItemFragment reads the image URL back from this "key" argument.
        args.putString("key", pictures.get(position).getUrl());
        imagesViewFragment.setArguments(args);
        imagesViewFragment.setListener(this);
        return imagesViewFragment;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object  = super.instantiateItem(container, position);
        return object;
    }

    @Override
    public int getItemPosition(Object object) {
        // make sure the pages are recreated
        // each time notifyDataSetChanged() is called
        return POSITION_NONE;
    }

    /**
     * Appends in place without notifying; the caller must call notifyDataSetChanged afterwards.
     */
    public void addPictures(List<PictureListBean.PicturesBean> newData){
        pictures.addAll(newData);
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    Callback listener;
    @Override
    public void onItemClicked() {
        // Taps are dropped until setListener has supplied a Callback.
        if (listener != null){
            listener.onTapped();
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public interface Callback {
        void onTapped();
    }
}
