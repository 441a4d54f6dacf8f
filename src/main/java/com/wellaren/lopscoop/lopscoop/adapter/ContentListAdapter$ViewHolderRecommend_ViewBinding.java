/*
 * Binds a ViewHolderRecommend row's thumbnail, title, view count, duration and play icon from one
 * inflated view; unbind() nulls these five fields and then the target, and a second unbind()
 * throws.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class ContentListAdapter$ViewHolderRecommend_ViewBinding<T extends ContentListAdapter.ViewHolderRecommend> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderRecommend_ViewBinding(T t, View view) {
        this.target = t;
        // iv_thumbnail and tv_list_title match the Default row's ids and classes, while the
        // RecommendAd binding expects a MediaView under iv_thumbnail.
        t.ivThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_thumbnail, "field 'ivThumbnail'", MoppoImageView.class);
        t.tvListTitle = Utils.findRequiredViewAsType(view, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        t.tvViews = Utils.findRequiredViewAsType(view, R.id.tv_views, "field 'tvViews'", TextView.class);
        // The duration reads item_video_duration, the same id the VideoForYou binding uses for its
        // own duration TextView.
        t.videoDuration = Utils.findRequiredViewAsType(view, R.id.item_video_duration, "field 'videoDuration'", TextView.class);
        t.ivPlayIcon = Utils.findRequiredViewAsType(view, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivThumbnail = null;
        t.tvListTitle = null;
        t.tvViews = null;
        t.videoDuration = null;
        t.ivPlayIcon = null;
        this.target = null;
    }
}
