/*
 * Assigns ContentListFragment's four bound view fields by looking up their ids in the source view,
 * after the base binding has run. Every lookup is required and typed, so a missing view or a view
 * of the wrong class fails at bind time. unbind lets the base class unbind first, then sets all
 * four fields to null.
 */
package com.wellaren.lopscoop.lopscoop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment_ViewBinding;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public class ContentListFragment_ViewBinding<T extends ContentListFragment> extends BaseContentFragment_ViewBinding<T> {
    public ContentListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", MoppoEmptyView.class);
        target.tvNewAdd = Utils.findRequiredViewAsType(source, R.id.tv_new_add, "field 'tvNewAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the fields below can still be
        // cleared whatever the base unbind does.
        T target = this.target;

        super.unbind();

        target.rvContentList = null;
        target.mSwipeRefreshLayout = null;
        target.emptyView = null;
        target.tvNewAdd = null;
    }
}
