/*
 * Butter Knife binding for LoginRegisterActivity: the constructor looks up fl_layout in the source
 * view and assigns it to flLayout, and unbind clears it.
 */
package com.wellaren.lopscoop.login.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class LoginRegisterActivity_ViewBinding<T extends LoginRegisterActivity> implements Unbinder {
  protected T target;

  public LoginRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flLayout = null;

    this.target = null;
  }
}
