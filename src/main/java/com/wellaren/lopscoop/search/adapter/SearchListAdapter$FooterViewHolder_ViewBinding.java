/*
 * Wires the two footer layouts of a search list row into a FooterViewHolder and later detaches
 * them. The constructor fills the holder's fields from the row view; unbind may follow once, after
 * which the holder no longer references those views.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchListAdapter$FooterViewHolder_ViewBinding<T extends SearchListAdapter.FooterViewHolder>
        implements Unbinder {
    public SearchListAdapter$FooterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.footerLoadingError = Utils.findRequiredViewAsType(source, R.id.footer_loading_error, "field 'footerLoadingError'", LinearLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here and throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.footerLoadingError = null;
        target.loadLayout = null;

        this.target = null;
    }

    protected T target;

}
