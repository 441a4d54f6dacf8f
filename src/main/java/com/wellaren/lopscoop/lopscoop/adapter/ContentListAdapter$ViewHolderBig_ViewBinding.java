/*
 * Binds the big thumbnail, as a plain ImageView, and the big title onto a ViewHolderBig; unbind()
 * clears both fields and the target.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class ContentListAdapter$ViewHolderBig_ViewBinding<T extends ContentListAdapter.ViewHolderBig> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderBig_ViewBinding(T t, View view) {
        this.target = t;
        // The view passed in must already hold both ids, since a missing or differently typed view
        // makes the constructor throw before binding finishes.
        t.ivBigThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_big_thumbnail, "field 'ivBigThumbnail'", ImageView.class);
        t.tvBigTitle = Utils.findRequiredViewAsType(view, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivBigThumbnail = null;
        t.tvBigTitle = null;
        this.target = null;
    }
}
