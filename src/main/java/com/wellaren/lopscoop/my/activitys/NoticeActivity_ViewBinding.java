/*
 * Butter Knife binding that fills NoticeActivity's RecyclerView, back layout and title fields from
 * the layout root by resource id. It fails through Butter Knife's Utils if a view is missing or
 * has the wrong type. No click listeners are bound here; the activity sets its own.
 */
package com.wellaren.lopscoop.my.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  public NoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvNotice = Utils.findRequiredViewAsType(source, R.id.rlv_notice, "field 'rlvNotice'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls the target at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rlvNotice = null;
    target.llBack = null;
    target.tvTitle = null;


    this.target = null;
  }
}
