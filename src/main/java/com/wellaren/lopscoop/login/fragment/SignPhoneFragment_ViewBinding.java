/*
 * Binds SignPhoneFragment's fields to views in its inflated layout. It routes clicks on the back
 * area, get-code button, sign-up button and cannot-receive text to onViewClicked. The constructor
 * looks up every view by id and throws at once if one is missing or of the wrong type. unbind
 * reverses this by nulling the fields and detaching the four click listeners.
 */
package com.wellaren.lopscoop.login.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class SignPhoneFragment_ViewBinding<T extends SignPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are held separately, so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewLlBack;

  private View viewBtGetCode;

  private View viewBtSignup;

  private View viewTvContreceive;

  public SignPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field,
    // remembered here and given a listener.
    View view;
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after the previous
    // one, before onViewClicked sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icloseback = Utils.findRequiredViewAsType(source, R.id.icloseback, "field 'icloseback'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.menuFavorite = Utils.findRequiredViewAsType(source, R.id.menu_favorite, "field 'menuFavorite'", ImageView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.reg_spinner1, "field 'spinner'", Spinner.class);
    target.prefix_tv = Utils.findRequiredViewAsType(source, R.id.reg_prefix1, "field 'prefix_tv'", TextView.class);
    target.tilPasswordRegister_et = Utils.findRequiredViewAsType(source, R.id.til_password_register_et, "field 'tilPasswordRegister_et'", TextInputEditText.class);
    target.tilPasswordRegister = Utils.findRequiredViewAsType(source, R.id.til_password_register, "field 'tilPasswordRegister'", TextInputLayout.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_getCode, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_getCode, "field 'btGetCode'", Button.class);
    viewBtGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signup, "field 'btSignup' and method 'onViewClicked'");
    target.btSignup = Utils.castView(view, R.id.bt_signup, "field 'btSignup'", Button.class);
    viewBtSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contreceive, "field 'tvContreceive' and method 'onViewClicked'");
    target.tvContreceive = Utils.castView(view, R.id.tv_contreceive, "field 'tvContreceive'", TextView.class);
    viewTvContreceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every lookup here, a missing or wrongly typed til_email_register view makes the whole
    // constructor throw.
    target.tilEmailRegister = Utils.findRequiredViewAsType(source, R.id.til_email_register, "field 'tilEmailRegister'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call is refused, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icBack = null;
    target.llBack = null;
    target.icloseback = null;
    target.tvTitle = null;
    target.menuFavorite = null;
    target.appbarlayout = null;
    target.spinner = null;
    target.prefix_tv = null;
    target.tilPasswordRegister_et = null;
    target.tilPasswordRegister = null;
    target.tilCode = null;
    target.btGetCode = null;
    target.btSignup = null;
    target.tvContreceive = null;
    target.tilEmailRegister = null;

    // Clearing the listeners stops the detached views from calling back into a fragment whose
    // fields are now null.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtGetCode.setOnClickListener(null);
    viewBtGetCode = null;
    viewBtSignup.setOnClickListener(null);
    viewBtSignup = null;
    viewTvContreceive.setOnClickListener(null);
    viewTvContreceive = null;

    this.target = null;
  }
}
