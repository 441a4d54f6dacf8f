/*
 * Binds six views of the fragment-host detail layout onto the matching fields of a
 * DetailFragmentActivity, and fails at construction if any id is missing or has the wrong type. It
 * attaches no listeners, so unbind only nulls those fields and then the target. A second unbind
 * throws because the target is already null.
 */
package com.wellaren.lopscoop.lopscoop.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class DetailFragmentActivity_ViewBinding<T extends DetailFragmentActivity> implements Unbinder {
  protected T target;

  public DetailFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.detailMainFragment = Utils.findRequiredViewAsType(source, R.id.detail_main_fragment, "field 'detailMainFragment'", FrameLayout.class);
    // The field tvAppbarTitle is bound to the id tvTitle, so the two names differ here.
    target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvAppbarTitle'", TextView.class);
    target.icloseback = Utils.findRequiredViewAsType(source, R.id.icloseback, "field 'icloseback'", ImageView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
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
