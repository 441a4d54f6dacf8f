/*
 * Binds an ad row's thumbnail and title views onto a ViewHolderAdSmall, using ids ending in _ad
 * rather than the ids the default row uses, and releases them in unbind().
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class ContentListAdapter$ViewHolderAdSmall_ViewBinding<T extends ContentListAdapter.ViewHolderAdSmall> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderAdSmall_ViewBinding(T t, View view) {
        this.target = t;
        t.ivThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_thumbnail_ad, "field 'ivThumbnail'", MoppoImageView.class);
        t.tvListTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_ad, "field 'tvListTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is the only state; once unbind() has nulled it, a repeat call reaches the
        // throw below.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivThumbnail = null;
        t.tvListTitle = null;
        this.target = null;
    }
}
