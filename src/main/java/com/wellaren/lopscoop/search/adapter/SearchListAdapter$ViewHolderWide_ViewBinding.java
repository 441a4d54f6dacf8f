/*
 * Connects the thumbnail, title, view count, date and delete control of a ViewHolderWide to its
 * row and clears them in unbind. Construction must come first; unbind empties the holder's fields
 * and then target, so calling it twice throws.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchListAdapter$ViewHolderWide_ViewBinding<T extends SearchListAdapter.ViewHolderWide>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderWide_ViewBinding(T target, View source) {
        this.target = target;

        target.ivWideThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_wide_thumbnail, "field 'ivWideThumbnail'", ImageView.class);
        target.tvWideTitle = Utils.findRequiredViewAsType(source, R.id.tv_wide_title, "field 'tvWideTitle'", TextView.class);
        // The view count and date come from the generic ids tv_views and tv_date rather than
        // wide-specific ones, so the wide layout must define both.
        target.tvWideViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvWideViews'", TextView.class);
        target.tvWideDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvWideDate'", TextView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivWideThumbnail = null;
        target.tvWideTitle = null;
        target.tvWideViews = null;
        target.tvWideDate = null;
        target.imgDelete = null;

        this.target = null;
    }
}
