/*
 * Binds the three views of an inter row into a holder by ID: one image and two text fields. Unbind
 * undoes this, and it may be called only once.
 */
package com.wellaren.lopscoop.video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class VideoListAdapter$ViewHolderInter_ViewBinding<T extends VideoListAdapter.ViewHolderInter> implements Unbinder {
    protected T target;

    public VideoListAdapter$ViewHolderInter_ViewBinding(T target, View source) {
        this.target = target;
        // The thumbnail must be a MoppoImageView here, not a plain ImageView, or the lookup
        // throws.
        target.ivInterThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_inter_thumbnail, "field 'ivInterThumbnail'", MoppoImageView.class);
        target.tvInterViews = Utils.findRequiredViewAsType(source, R.id.tv_inter_views, "field 'tvInterViews'", TextView.class);
        target.tvInterTitle = Utils.findRequiredViewAsType(source, R.id.tv_inter_title, "field 'tvInterTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivInterThumbnail = null;
        target.tvInterViews = null;
        target.tvInterTitle = null;
        // Dropping target marks the binding as cleared, which the null check at the top of unbind
        // relies on.
        this.target = null;
    }
}
