/*
 * Connects BaseContentFragment's three views by id and throws if any is missing or of the wrong
 * type. Clicks on the empty view go to onClick. unbind clears the fields, removes that click
 * listener and drops the target, so calling it twice throws IllegalStateException.
 */
package com.wellaren.lopscoop.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public class BaseContentFragment_ViewBinding<T extends BaseContentFragment> implements Unbinder {
  protected T target;

  private View clickedView;

  public BaseContentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onClick'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", MoppoEmptyView.class);
    // Kept so unbind can remove the listener set below.
    clickedView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted after the first click has
    // run on the main thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v
      ) {
        target.onClick();
      }
    });
    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;
    target.rvContentList = null;
    target.mSwipeRefreshLayout = null;

    clickedView.setOnClickListener(null);
    clickedView = null;

    this.target = null;
  }
}
