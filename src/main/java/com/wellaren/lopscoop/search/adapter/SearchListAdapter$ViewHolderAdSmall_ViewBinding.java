/*
 * Connects a ViewHolderAdSmall to the thumbnail and title inside its row, and releases them in
 * unbind. The lookup runs when ButterKnife.bind is called in the holder's constructor; unbind
 * clears both fields and target, so it works only once.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class SearchListAdapter$ViewHolderAdSmall_ViewBinding<T extends SearchListAdapter.ViewHolderAdSmall>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderAdSmall_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field description in its message, if the id is
        // absent or the view has another type.
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_ad, "field 'ivThumbnail'", MoppoImageView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_ad, "field 'tvListTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivThumbnail = null;
        target.tvListTitle = null;

        this.target = null;
    }
}
