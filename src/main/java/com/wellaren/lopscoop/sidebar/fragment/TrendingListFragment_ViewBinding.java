/*
 * Extends the base content-fragment binding to bind this fragment's list, swipe layout and empty
 * view: the constructor lets the base bind its fields first, then finds each view by id, and
 * unbind clears these three fields.
 */
package com.wellaren.lopscoop.sidebar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment_ViewBinding;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public class TrendingListFragment_ViewBinding<T extends TrendingListFragment>
    extends BaseContentFragment_ViewBinding<T> {
  public TrendingListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when a view with that id is absent or of another type, so the
    // layout must contain all three.
    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", MoppoEmptyView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so these fields can still be cleared even
    // if the base clears this.target.
    T target = this.target;
    super.unbind();

    target.rvContentList = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
