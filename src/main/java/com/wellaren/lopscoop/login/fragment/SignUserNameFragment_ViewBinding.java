/*
 * Binds the views of SignUserNameFragment's layout into its fields and sends clicks from the back
 * row and the sign-up button to its onViewClicked. The constructor looks up each view in source by
 * resource id and checks its type, failing if a required view is missing. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run once after
 * construction: it clears every field it set and then drops the target.
 */
package com.wellaren.lopscoop.login.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kelly.captcha.SwipeCaptchaView;
import com.wellaren.lopscoop.R;

public class SignUserNameFragment_ViewBinding<T extends SignUserNameFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled here; set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; btSignupView has the same
   * role for the sign-up button.
   */
  private View llBackView;

  private View btSignupView;

  public SignUserNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is not in source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap gives a
    // single onViewClicked call with the tapped view.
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
    // tilNameRegister is bound as a TextInputEditText despite its prefix, while tilNameRegisterTl
    // below holds the matching TextInputLayout.
    target.tilNameRegister = Utils.findRequiredViewAsType(source, R.id.til_name_register, "field 'tilNameRegister'", TextInputEditText.class);
    target.tilPasswordRegisterEt = Utils.findRequiredViewAsType(source, R.id.til_password_register_et, "field 'tilPasswordRegisterEt'", TextInputEditText.class);
    target.tilPasswordRegister = Utils.findRequiredViewAsType(source, R.id.til_password_register, "field 'tilPasswordRegister'", TextInputLayout.class);
    target.mSwipeCaptchaView = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'mSwipeCaptchaView'", SwipeCaptchaView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'mSeekBar'", SeekBar.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", ImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    // Same lookup as the back row: the sign-up button is both a field and a click source, and it
    // reaches the same onViewClicked, which gets the clicked View as its argument.
    view = Utils.findRequiredView(source, R.id.bt_signup, "field 'btSignup' and method 'onViewClicked'");
    target.btSignup = Utils.castView(view, R.id.bt_signup, "field 'btSignup'", Button.class);
    btSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVerificationSucceeded = Utils.findRequiredViewAsType(source, R.id.ll_verification_succeeded, "field 'llVerificationSucceeded'", LinearLayout.class);
    target.llVerificationFailed = Utils.findRequiredViewAsType(source, R.id.ll_verification_failed, "field 'llVerificationFailed'", LinearLayout.class);
    target.tilNameRegisterTl = Utils.findRequiredViewAsType(source, R.id.til_name_register_tl, "field 'tilNameRegisterTl'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.icloseback = null;
    target.tvTitle = null;
    target.menuFavorite = null;
    target.appbarlayout = null;
    target.tilNameRegister = null;
    target.tilPasswordRegisterEt = null;
    target.tilPasswordRegister = null;
    target.mSwipeCaptchaView = null;
    target.mSeekBar = null;
    target.btnChange = null;
    target.activityMain = null;
    target.btSignup = null;
    target.llVerificationSucceeded = null;
    target.llVerificationFailed = null;
    target.tilNameRegisterTl = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btSignupView.setOnClickListener(null);
    btSignupView = null;

    this.target = null;
  }
}
