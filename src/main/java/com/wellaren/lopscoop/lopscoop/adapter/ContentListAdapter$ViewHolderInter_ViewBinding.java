/*
 * Binds the thumbnail, view-count and title views of a ViewHolderInter row, each under an id with
 * an inter prefix, and unbind() clears the three fields.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class ContentListAdapter$ViewHolderInter_ViewBinding<T extends ContentListAdapter.ViewHolderInter> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderInter_ViewBinding(T t, View view) {
        this.target = t;
        // The thumbnail is a MoppoImageView from this app's common widgets package; the cast fails
        // with IllegalStateException if the layout uses another class.
        t.ivInterThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_inter_thumbnail, "field 'ivInterThumbnail'", MoppoImageView.class);
        t.tvInterViews = Utils.findRequiredViewAsType(view, R.id.tv_inter_views, "field 'tvInterViews'", TextView.class);
        t.tvInterTitle = Utils.findRequiredViewAsType(view, R.id.tv_inter_title, "field 'tvInterTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivInterThumbnail = null;
        t.tvInterViews = null;
        t.tvInterTitle = null;
        this.target = null;
    }
}
