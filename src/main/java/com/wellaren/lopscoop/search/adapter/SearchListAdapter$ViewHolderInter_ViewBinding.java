/*
 * Attaches the thumbnail, view count and title of a ViewHolderInter to their views and detaches
 * them on unbind. The thumbnail is typed as MoppoImageView, so the layout must use that widget at
 * iv_inter_thumbnail or construction throws. After unbind the holder's fields and target are null,
 * and a further unbind throws.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class SearchListAdapter$ViewHolderInter_ViewBinding<T extends SearchListAdapter.ViewHolderInter>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderInter_ViewBinding(T target, View source) {
        this.target = target;

        target.ivInterThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_inter_thumbnail, "field 'ivInterThumbnail'", MoppoImageView.class);
        target.tvInterViews = Utils.findRequiredViewAsType(source, R.id.tv_inter_views, "field 'tvInterViews'", TextView.class);
        target.tvInterTitle = Utils.findRequiredViewAsType(source, R.id.tv_inter_title, "field 'tvInterTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivInterThumbnail = null;
        target.tvInterViews = null;
        target.tvInterTitle = null;

        this.target = null;
    }
}
