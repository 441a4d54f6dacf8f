/*
 * Looks up each view of the login/register layout by resource id and stores it in the matching
 * field of the target fragment. Clicks on eight of those views are sent to the fragment's single
 * onClick. The constructor does all the binding at once and throws if a required view is missing
 * or has the wrong type. Each clickable view is also kept in a private field so that unbind can
 * later detach its listener, clear every target field and drop the target; a second unbind call
 * throws.
 */
package com.wellaren.lopscoop.login.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

/**
 * T may be LoginRegisterFragment or any subclass, so the same binding fills the inherited fields
 * of a subclass instance.
 */
public class LoginRegisterFragment_ViewBinding<T extends LoginRegisterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Holds the bound view itself, not the target's field, so unbind can still remove its click
   * listener after that field has been nulled.
   */
  private View facebookLoginView;

  private View getCodeView;

  private View forgetView;

  private View contreceiveView;

  private View loginView;

  private View signupView;

  private View loginPasswordImgView;

  private View regPasswordImgView;

  public LoginRegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it untyped, castView then checks
    // its class, and the same reference is saved for unbind.
    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view is not a LinearLayout, quoting the field description in the message.
    target.third_layout = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'third_layout'", LinearLayout.class);
    target.rgLoginRegister = Utils.findRequiredViewAsType(source, R.id.rg_login_register, "field 'rgLoginRegister'", RadioGroup.class);
    target.rblogin = Utils.findRequiredViewAsType(source, R.id.rb_login, "field 'rblogin'", RadioButton.class);
    target.rbRegister = Utils.findRequiredViewAsType(source, R.id.rb_register, "field 'rbRegister'", RadioButton.class);
    // The description names both the field and the onClick method because this one view fills a
    // field and also receives a click listener.
    view = Utils.findRequiredView(source, R.id.facebook_login_button, "field 'thirdPartyFacebook' and method 'onClick'");
    target.thirdPartyFacebook = Utils.castView(view, R.id.facebook_login_button, "field 'thirdPartyFacebook'", LinearLayout.class);
    facebookLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled a
    // re-enable step posted after the previous click, so a double tap reaches onClick once; that
    // ignore state is shared by all such listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same target.onClick, which has to tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.tilUsernameOrEmailLogin = Utils.findRequiredViewAsType(source, R.id.til_usernameoremail_login, "field 'tilUsernameOrEmailLogin'", TextInputLayout.class);
    target.tilPasswordLogin = Utils.findRequiredViewAsType(source, R.id.til_password_login, "field 'tilPasswordLogin'", TextInputLayout.class);
    target.tilPasswordLogin_et = Utils.findRequiredViewAsType(source, R.id.til_password_login_et, "field 'tilPasswordLogin_et'", TextInputEditText.class);
    target.tilEmailRegister = Utils.findRequiredViewAsType(source, R.id.til_email_register, "field 'tilEmailRegister'", TextInputLayout.class);
    target.tilPasswordRegister = Utils.findRequiredViewAsType(source, R.id.til_password_register, "field 'tilPasswordRegister'", TextInputLayout.class);
    target.tilPasswordRegister_et = Utils.findRequiredViewAsType(source, R.id.til_password_register_et, "field 'tilPasswordRegister_et'", TextInputEditText.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.reg_spinner1, "field 'spinner'", Spinner.class);
    target.prefix_tv = Utils.findRequiredViewAsType(source, R.id.reg_prefix1, "field 'prefix_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_getCode, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = Utils.castView(view, R.id.bt_getCode, "field 'btGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contreceive, "field 'contreceive' and method 'onClick'");
    target.contreceive = Utils.castView(view, R.id.tv_contreceive, "field 'contreceive'", TextView.class);
    contreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signup, "field 'btSignup' and method 'onClick'");
    target.btSignup = Utils.castView(view, R.id.bt_signup, "field 'btSignup'", Button.class);
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view switcher only fills a field and gets no listener, so unbind clears it but has
    // nothing to detach.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.login_password_img, "field 'login_password_img' and method 'onClick'");
    target.login_password_img = Utils.castView(view, R.id.login_password_img, "field 'login_password_img'", ImageView.class);
    loginPasswordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_password_img, "field 'reg_password_img' and method 'onClick'");
    target.reg_password_img = Utils.castView(view, R.id.reg_password_img, "field 'reg_password_img'", ImageView.class);
    regPasswordImgView = view;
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
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to the views of the layout being
    // torn down.
    target.third_layout = null;
    target.rgLoginRegister = null;
    target.rblogin = null;
    target.rbRegister = null;
    target.thirdPartyFacebook = null;
    target.tilUsernameOrEmailLogin = null;
    target.tilPasswordLogin = null;
    target.tilPasswordLogin_et = null;
    target.tilEmailRegister = null;
    target.tilPasswordRegister = null;
    target.tilPasswordRegister_et = null;
    target.tilCode = null;
    target.spinner = null;
    target.prefix_tv = null;
    target.btGetCode = null;
    target.tvForget = null;
    target.contreceive = null;
    target.btLogin = null;
    target.btSignup = null;
    target.viewSwitcher = null;
    target.login_password_img = null;
    target.reg_password_img = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding on to the fragment.
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    contreceiveView.setOnClickListener(null);
    contreceiveView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    signupView.setOnClickListener(null);
    signupView = null;
    loginPasswordImgView.setOnClickListener(null);
    loginPasswordImgView = null;
    regPasswordImgView.setOnClickListener(null);
    regPasswordImgView = null;

    // Cleared last, after every view is released, so the null check above rejects any later call.
    this.target = null;
  }
}
