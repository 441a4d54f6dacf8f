/*
 * Fills a picture row holder's thumbnail, title and view count fields from the row view by
 * resource ID, and clears them in a single allowed unbind call.
 */
package com.wellaren.lopscoop.video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class VideoListAdapter$ViewHolderPic_ViewBinding<T extends VideoListAdapter.ViewHolderPic> implements Unbinder {
    protected T target;

    public VideoListAdapter$ViewHolderPic_ViewBinding(T target, View source) {
        this.target = target;
        // Lookup order does not matter, but every ID must exist in source with the stated class,
        // or construction throws.
        target.ivPicThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_pic_thumbnail, "field 'ivPicThumbnail'", MoppoImageView.class);
        target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
        target.tvPicViews = Utils.findRequiredViewAsType(source, R.id.tv_pic_views, "field 'tvPicViews'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Without this guard, a repeated unbind would fail with a NullPointerException on the
        // field writes below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivPicThumbnail = null;
        target.tvPicTitle = null;
        target.tvPicViews = null;
        this.target = null;
    }
}
