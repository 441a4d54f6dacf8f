/*
 * Connects a ViewHolderSearch, the holder for search results that carry an id, to its thumbnail,
 * title, view count, time, delete control and play icon, and clears those links in unbind. The
 * adapter's bindSearchHolder writes to these fields, so it depends on this constructor having
 * succeeded; after unbind they are null.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchListAdapter$ViewHolderSearch_ViewBinding<T extends SearchListAdapter.ViewHolderSearch>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderSearch_ViewBinding(T target, View source) {
        this.target = target;

        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
        // imgDelete is a LinearLayout container; the adapter shows it and attaches the delete
        // listener to it outside category mode.
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivThumbnail = null;
        target.tvListTitle = null;
        target.tvViews = null;
        target.imgDelete = null;
        target.tvTime = null;
        target.ivPlayIcon = null;

        this.target = null;
    }
}
