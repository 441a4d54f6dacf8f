/*
 * Extends the base content binding to bind the list, swipe-refresh layout, empty view and
 * new-items label of VideoListFragment, and nulls them on unbind.
 */
package com.wellaren.lopscoop.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment_ViewBinding;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public class VideoListFragment_ViewBinding<T extends VideoListFragment> extends BaseContentFragment_ViewBinding<T> {
    public VideoListFragment_ViewBinding(T target, View source) {
        // The base binding runs first, so inherited fields are bound before this class binds its
        // own four.
        super(target, source);

        target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", MoppoEmptyView.class);
        target.tvNewAdd = Utils.findRequiredViewAsType(source, R.id.tv_new_add, "field 'tvNewAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() runs, and the fields below are
        // cleared through that local afterwards.
        T target = this.target;

        super.unbind();

        target.rvContentList = null;
        target.mSwipeRefreshLayout = null;
        target.emptyView = null;
        target.tvNewAdd = null;
    }
}
