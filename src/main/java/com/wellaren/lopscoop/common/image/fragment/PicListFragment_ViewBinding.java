/*
 * Fills PicListFragment's RecyclerView and FrameLayout fields from the layout, throwing if either
 * id is missing or has the wrong type. unbind nulls both fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.wellaren.lopscoop.common.image.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class PicListFragment_ViewBinding<T extends PicListFragment> implements Unbinder {
  protected T target;

  public PicListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picList = null;
    target.frameLayout = null;

    this.target = null;
  }
}
