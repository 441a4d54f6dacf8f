/*
 * Fills a ViewHolderDefault with six views from one row: thumbnail, title, view count, delete
 * area, time and play icon. Fields are assigned in the constructor and nulled in the same order by
 * unbind(), which may be called at most once per binding.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class ContentListAdapter$ViewHolderDefault_ViewBinding<T extends ContentListAdapter.ViewHolderDefault> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderDefault_ViewBinding(T t, View view) {
        this.target = t;
        t.ivThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_thumbnail, "field 'ivThumbnail'", MoppoImageView.class);
        t.tvListTitle = Utils.findRequiredViewAsType(view, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        t.tvViews = Utils.findRequiredViewAsType(view, R.id.tv_views, "field 'tvViews'", TextView.class);
        // img_delete is bound as a LinearLayout here and in the Multi and NewBig bindings, so each
        // of those row layouts must use that class for the id.
        t.imgDelete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
        t.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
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
        t.imgDelete = null;
        t.tvTime = null;
        t.ivPlayIcon = null;
        // Clearing the target last lets the null check above detect a second unbind().
        this.target = null;
    }
}
