/*
 * Binds six views of SearchListActivity's layout to its @BindView fields, throwing if any id is
 * missing or has the wrong type. unbind nulls those fields and the target, so a second call
 * throws. No click listeners are attached here.
 */
package com.wellaren.lopscoop.search.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SearchListActivity_ViewBinding<T extends SearchListActivity> implements Unbinder {
  protected T target;

  public SearchListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.detailMainFragment = Utils.findRequiredViewAsType(source, R.id.detail_main_fragment, "field 'detailMainFragment'", FrameLayout.class);
    // The id tvTitle fills the field tvAppbarTitle.
    target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvAppbarTitle'", TextView.class);
    target.icloseback = Utils.findRequiredViewAsType(source, R.id.icloseback, "field 'icloseback'", ImageView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailMainFragment = null;
    target.tvAppbarTitle = null;
    target.icloseback = null;
    target.ic_back = null;
    target.ll_back = null;
    target.appbarlayout = null;

    this.target = null;
  }
}
