/*
 * Binds a ViewHolderMulti row with a title, three MoppoImageView thumbnails, a view count, a date
 * and a delete area. The constructor assigns all seven fields from one inflated view, and unbind()
 * clears them and the target so the holder keeps no views; calling unbind() twice throws.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class ContentListAdapter$ViewHolderMulti_ViewBinding<T extends ContentListAdapter.ViewHolderMulti> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderMulti_ViewBinding(T t, View view) {
        this.target = t;
        // The delete area shares the img_delete id and LinearLayout class with the Default and
        // NewBig bindings.
        t.imgDelete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
        t.tvMultiTitle = Utils.findRequiredViewAsType(view, R.id.tv_multi_title, "field 'tvMultiTitle'", TextView.class);
        // The three thumbnails have separate ids ending in 1 to 3, so a layout with fewer image
        // slots fails at the first missing one.
        t.ivMultiThumbnail1 = Utils.findRequiredViewAsType(view, R.id.iv_multi_thumbnail1, "field 'ivMultiThumbnail1'", MoppoImageView.class);
        t.ivMultiThumbnail2 = Utils.findRequiredViewAsType(view, R.id.iv_multi_thumbnail2, "field 'ivMultiThumbnail2'", MoppoImageView.class);
        t.ivMultiThumbnail3 = Utils.findRequiredViewAsType(view, R.id.iv_multi_thumbnail3, "field 'ivMultiThumbnail3'", MoppoImageView.class);
        t.tvMultiViews = Utils.findRequiredViewAsType(view, R.id.tv_multi_views, "field 'tvMultiViews'", TextView.class);
        t.tvMultiDate = Utils.findRequiredViewAsType(view, R.id.tv_multi_date, "field 'tvMultiDate'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.imgDelete = null;
        t.tvMultiTitle = null;
        t.ivMultiThumbnail1 = null;
        t.ivMultiThumbnail2 = null;
        t.ivMultiThumbnail3 = null;
        t.tvMultiViews = null;
        t.tvMultiDate = null;
        this.target = null;
    }
}
