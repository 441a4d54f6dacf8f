/*
 * Populates the six view fields of a ViewHolderDefault, the fallback row of the search list, by id
 * lookup on the row view, and clears them all on unbind. The ids are the same ones
 * ViewHolderSearch uses. Construction must come before unbind, and unbind may run only once.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchListAdapter$ViewHolderDefault_ViewBinding<T extends SearchListAdapter.ViewHolderDefault>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderDefault_ViewBinding(T target, View source) {
        this.target = target;

        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
        // img_delete is looked up as a LinearLayout, not an image view; if the layout puts another
        // widget type at that id, this lookup throws.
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
