/*
 * Assigns the two channel grids of EditChanelFragment by looking up their ids in the source view,
 * and each lookup is required and typed. unbind nulls both fields and then the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.wellaren.lopscoop.lopscoop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class EditChanelFragment_ViewBinding<T extends EditChanelFragment> implements Unbinder {
    protected T target;

    public EditChanelFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.newsChannelMineRv = Utils.findRequiredViewAsType(source, R.id.news_channel_mine_rv, "field 'newsChannelMineRv'", RecyclerView.class);
        target.newsChannelMoreRv = Utils.findRequiredViewAsType(source, R.id.news_channel_more_rv, "field 'newsChannelMoreRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.newsChannelMineRv = null;
        target.newsChannelMoreRv = null;

        this.target = null;
    }
}
