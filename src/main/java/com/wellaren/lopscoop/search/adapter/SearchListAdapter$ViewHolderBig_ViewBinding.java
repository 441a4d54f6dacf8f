/*
 * Binds the large thumbnail and title of a ViewHolderBig from its row view and clears them on
 * unbind. target holds the holder between the two calls and is nulled at the end, which is what
 * makes a repeated unbind fail.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchListAdapter$ViewHolderBig_ViewBinding<T extends SearchListAdapter.ViewHolderBig>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderBig_ViewBinding(T target, View source) {
        this.target = target;

        // ivBigThumbnail is the image the adapter passes to its click listener for this row type.
        target.ivBigThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_big_thumbnail, "field 'ivBigThumbnail'", ImageView.class);
        target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBigThumbnail = null;
        target.tvBigTitle = null;

        this.target = null;
    }
}
