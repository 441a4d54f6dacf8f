/*
 * Connects LoginFragment's view fields to views found under the given root and routes clicks on
 * five of them to onViewClicked. unbind undoes both. The constructor needs every id to exist under
 * source with the expected type, because the Utils lookups and casts throw otherwise. unbind works
 * once: it nulls target at the end, and a second call throws.
 */
package com.wellaren.lopscoop.login.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewLlBack;

  private View viewLlSignUp;

  private View viewBtLogin;

  private View viewTvForget;

  private View viewTvFacebookLogin;

  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Each listener forwards the clicked view itself, so onViewClicked can choose its branch by
    // view id. DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_up, "field 'llSignUp' and method 'onViewClicked'");
    target.llSignUp = Utils.castView(view, R.id.ll_sign_up, "field 'llSignUp'", LinearLayout.class);
    viewLlSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and get no listener.
    target.tilUsernameOrEmailLogin = Utils.findRequiredViewAsType(source, R.id.til_usernameoremail_login, "field 'tilUsernameOrEmailLogin'", TextInputLayout.class);
    target.tilPasswordLogin = Utils.findRequiredViewAsType(source, R.id.til_password_login_et, "field 'tilPasswordLogin'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_facebook_login, "field 'tvFacebookLogin' and method 'onViewClicked'");
    target.tvFacebookLogin = Utils.castView(view, R.id.tv_facebook_login, "field 'tvFacebookLogin'", ImageView.class);
    viewTvFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tilPasswordLogin_et = Utils.findRequiredViewAsType(source, R.id.tilPassword_et, "field 'tilPasswordLogin_et'", TextInputEditText.class);
    target.tilUsernameoremail = Utils.findRequiredViewAsType(source, R.id.til_usernameoremail, "field 'tilUsernameoremail'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.llSignUp = null;
    target.tilUsernameOrEmailLogin = null;
    target.tilPasswordLogin = null;
    target.btLogin = null;
    target.tvForget = null;
    target.tvFacebookLogin = null;
    target.tilPasswordLogin_et = null;
    target.tilUsernameoremail = null;

    // Removing the listeners stops these views from calling into a fragment whose fields are
    // already cleared.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlSignUp.setOnClickListener(null);
    viewLlSignUp = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvFacebookLogin.setOnClickListener(null);
    viewTvFacebookLogin = null;

    this.target = null;
  }
}
