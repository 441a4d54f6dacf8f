/*
 * Binds the thumbnail, title and view count of a ViewHolderPic to views in its row and releases
 * them on unbind. unbind copies target into a local first, so the null check and the clearing use
 * one reference; it throws once an earlier call has cleared target.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class SearchListAdapter$ViewHolderPic_ViewBinding<T extends SearchListAdapter.ViewHolderPic>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderPic_ViewBinding(T target, View source) {
        this.target = target;

        target.ivPicThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_pic_thumbnail, "field 'ivPicThumbnail'", MoppoImageView.class);
        target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
        target.tvPicViews = Utils.findRequiredViewAsType(source, R.id.tv_pic_views, "field 'tvPicViews'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivPicThumbnail = null;
        target.tvPicTitle = null;
        target.tvPicViews = null;

        this.target = null;
    }
}
