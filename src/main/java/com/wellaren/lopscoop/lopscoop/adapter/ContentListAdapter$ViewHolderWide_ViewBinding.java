package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

/**
 * Binds the wide row of fragment_list_item_wide, the layout SearchListAdapter's wide row shares: date, views and
 * the delete control are tv_date, tv_views and img_delete there.
 */
public class ContentListAdapter$ViewHolderWide_ViewBinding<T extends ContentListAdapter.ViewHolderWide> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderWide_ViewBinding(T t, View view) {
        this.target = t;
        t.tvWideTitle = Utils.findRequiredViewAsType(view, R.id.tv_wide_title, "field 'tvWideTitle'", TextView.class);
        // Date and views are bound from tv_date and tv_views, not from ids matching the field
        // names.
        t.tvWideDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvWideDate'", TextView.class);
        t.tvWideViews = Utils.findRequiredViewAsType(view, R.id.tv_views, "field 'tvWideViews'", TextView.class);
        // imgDelete is bound as a LinearLayout. Any other view type at img_delete throws.
        t.imgDelete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
        t.ivWideThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_wide_thumbnail, "field 'ivWideThumbnail'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            // A second unbind throws. The target is cleared only after all fields are nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvWideTitle = null;
        t.tvWideDate = null;
        t.tvWideViews = null;
        t.imgDelete = null;
        t.ivWideThumbnail = null;
        this.target = null;
    }
}
