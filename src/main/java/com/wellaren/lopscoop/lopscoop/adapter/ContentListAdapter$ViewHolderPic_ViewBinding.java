/*
 * Binds the thumbnail, title and view-count views of a ViewHolderPic row, all under ids with a pic
 * prefix, and unbind() releases them.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class ContentListAdapter$ViewHolderPic_ViewBinding<T extends ContentListAdapter.ViewHolderPic> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderPic_ViewBinding(T t, View view) {
        this.target = t;
        // Any of the three lookups throws IllegalStateException, naming the field, if the row view
        // lacks the id or holds a different class.
        t.ivPicThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_pic_thumbnail, "field 'ivPicThumbnail'", MoppoImageView.class);
        t.tvPicTitle = Utils.findRequiredViewAsType(view, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
        t.tvPicViews = Utils.findRequiredViewAsType(view, R.id.tv_pic_views, "field 'tvPicViews'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivPicThumbnail = null;
        t.tvPicTitle = null;
        t.tvPicViews = null;
        // Nulling the target last means a later unbind() hits the check above.
        this.target = null;
    }
}
