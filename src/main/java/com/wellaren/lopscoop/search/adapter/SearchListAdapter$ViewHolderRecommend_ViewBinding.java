/*
 * Fills the five fields of a ViewHolderRecommend from its row view and clears them when unbound.
 * videoDuration is looked up at item_video_duration, the same id the video holders use for their
 * duration label. unbind is single-use and throws if target was already cleared.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchListAdapter$ViewHolderRecommend_ViewBinding<T extends SearchListAdapter.ViewHolderRecommend>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderRecommend_ViewBinding(T target, View source) {
        this.target = target;

        // iv_thumbnail is the view handed to the click listener the adapter sets up for recommend
        // rows.
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
        target.videoDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'videoDuration'", TextView.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivThumbnail = null;
        target.tvListTitle = null;
        target.tvViews = null;
        target.videoDuration = null;
        target.ivPlayIcon = null;

        this.target = null;
    }
}
