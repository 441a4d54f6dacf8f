/*
 * Binds the reset-password layout's views into ResetPasswordFragment's fields and sends clicks on
 * five views, including a back area that fills no field, to the fragment's onClick. Construction
 * throws if a required view is missing or has the wrong type. unbind clears the fields and
 * detaches the listeners once; a second call throws IllegalStateException.
 */
package com.wellaren.lopscoop.login.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

/**
 * T may be ResetPasswordFragment or a subclass, whose inherited fields are filled the same way.
 */
public class ResetPasswordFragment_ViewBinding<T extends ResetPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's listener after the target's field has been nulled.
   */
  private View codeView;

  private View resetView;

  private View cancelView;

  private View passwordImgView;

  private View backView;

  public ResetPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    // The description names both field and method because this view fills btCode and also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onClick'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
    codeView = view;
    // Debounced with the same shared ignore state as every other DebouncingOnClickListener, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'btReset' and method 'onClick'");
    target.btReset = Utils.castView(view, R.id.bt_reset, "field 'btReset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.til_password_et = Utils.findRequiredViewAsType(source, R.id.til_password_et, "field 'til_password_et'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.til_password_img, "field 'til_password_img' and method 'onClick'");
    target.til_password_img = Utils.castView(view, R.id.til_password_img, "field 'til_password_img'", ImageView.class);
    passwordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.reg_spinner, "field 'spinner'", Spinner.class);
    target.prefix_tv = Utils.findRequiredViewAsType(source, R.id.reg_prefix, "field 'prefix_tv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ll_back is looked up only for its click; nothing is stored in the target, so unbind just
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tilEmail = null;
    target.tilPassword = null;
    target.tilCode = null;
    target.btCode = null;
    target.btReset = null;
    target.tvCancel = null;
    target.til_password_et = null;
    target.til_password_img = null;
    target.spinner = null;
    target.prefix_tv = null;
    target.tvTitle = null;

    // Each listener captures target, so removing them stops the views from holding on to the
    // fragment.
    codeView.setOnClickListener(null);
    codeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    passwordImgView.setOnClickListener(null);
    passwordImgView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last so the null check above rejects any later call.
    this.target = null;
  }
}
