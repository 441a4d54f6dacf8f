/*
 * Binds the three views of SearchFragment by id after the base fragment's views are bound, and
 * clears them again on unbind.
 */
package com.wellaren.lopscoop.search.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment_ViewBinding;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public class SearchFragment_ViewBinding<T extends SearchFragment> extends BaseContentFragment_ViewBinding<T> {
    public SearchFragment_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
        target.swipeRefreshLayout
                = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", MoppoEmptyView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the fields can still be cleared after super.unbind().
        T target = this.target;
        super.unbind();
        target.rvContentList = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
    }
}
