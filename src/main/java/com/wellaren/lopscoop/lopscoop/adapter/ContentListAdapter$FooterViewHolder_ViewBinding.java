/*
 * Looks up two LinearLayouts in a footer row and stores them on the given FooterViewHolder;
 * unbind() later nulls those fields and the held target.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class ContentListAdapter$FooterViewHolder_ViewBinding<T extends ContentListAdapter.FooterViewHolder> implements Unbinder {
    protected T target;

    public ContentListAdapter$FooterViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // Each lookup throws IllegalStateException if the id is absent from the view or holds
        // another widget class, and the message names the field.
        t.footerLoadingError = Utils.findRequiredViewAsType(view, R.id.footer_loading_error, "field 'footerLoadingError'", LinearLayout.class);
        t.loadLayout = Utils.findRequiredViewAsType(view, R.id.load_layout, "field 'loadLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.footerLoadingError = null;
        t.loadLayout = null;
        this.target = null;
    }
}
