/*
 * ButterKnife binding for TrendingFragment: the constructor finds the pager in the inflated source
 * view and stores it in the fragment's field, and unbind clears it again.
 */
package com.wellaren.lopscoop.sidebar.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class TrendingFragment_ViewBinding<T extends TrendingFragment> implements Unbinder {
  protected T target;

  public TrendingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.vpTrendingFrag = Utils.findRequiredViewAsType(source, R.id.vp_trending_frag, "field 'vpTrendingFrag'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpTrendingFrag = null;

    this.target = null;
  }
}
