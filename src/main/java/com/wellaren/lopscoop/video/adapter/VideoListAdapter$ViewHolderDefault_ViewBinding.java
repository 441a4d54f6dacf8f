/*
 * Looks up the six views of a default list row by resource ID and stores them in the holder's
 * public fields. Unbind clears those fields again, so the holder no longer keeps the row's views.
 * The constructor must run before any field is read, and unbind may be called only once.
 */
package com.wellaren.lopscoop.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class VideoListAdapter$ViewHolderDefault_ViewBinding<T extends VideoListAdapter.ViewHolderDefault> implements Unbinder {
    protected T target;

    public VideoListAdapter$ViewHolderDefault_ViewBinding(T target, View source) {
        this.target = target;
        // If a view is missing from source, or is not of the class given, the lookup throws with
        // the quoted field name.
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and stops here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivThumbnail = null;
        target.tvListTitle = null;
        target.tvViews = null;
        target.imgDelete = null;
        target.tvTime = null;
        target.ivPlayIcon = null;
        this.target = null;
    }
}
