/*
 * Lets the user reset a password by phone number: a country prefix is picked from a spinner, a
 * verification code is requested for the typed number, then number, new password and code are
 * submitted through a PhonePresenter. The presenter answers through the LoginErrorView methods;
 * showWarning starts a countdown on the code button and hangs a watcher on the number field that
 * resets the countdown when the number no longer matches the one the code was requested for. The
 * country list starts with one default entry and is replaced when a JSON result with country
 * prefixes reaches the callback given to the presenter. Returning to the login page goes through
 * the LoginRegisterActivity passed to the constructor.
 */
package com.wellaren.lopscoop.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.login.account.PhonePresenter;
import com.wellaren.lopscoop.login.activity.LoginRegisterActivity;
import com.wellaren.lopscoop.login.view.LoginErrorView;
import com.wellaren.lopscoop.my.adapter.CountryAdapter;
import com.wellaren.lopscoop.my.callback.EmailCallback;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.util.toast.CodeCountDownTimer;
import com.wellaren.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ValidFragment lint check is suppressed because of the constructor taking the activity; the
 * empty constructor leaves loginActivity null.
 */
@SuppressLint("ValidFragment")
public class ResetPasswordFragment extends BaseFragment implements LoginErrorView {
  /**
   * Created and attached to this fragment in onCreateView; every network request goes through it.
   */
  private PhonePresenter presenter;
  /**
   * Last phone number read from tilEmail by handleInvisible or submitReset; the countdown watcher
   * compares new input against it.
   */
  private String account;
  /**
   * True while countdownWatcher is registered on tilEmail's edit text, so the watcher is never
   * added twice and is removed only when present.
   */
  private boolean watcherAttached;
  /**
   * Found by loadData and passed to every presenter request; null until loadData runs.
   */
  private View loadingView;
  @BindView(R.id.reg_prefix)
  TextView prefix_tv;
  @BindView(R.id.reg_spinner)
  Spinner spinner;
  CountryAdapter countryAdapter;
  //country list
  List<CoutryBean> countries = new ArrayList<>();
  @BindView(R.id.til_email)
  TextInputLayout tilEmail;
  @BindView(R.id.til_password)
  TextInputLayout tilPassword;
  @BindView(R.id.til_password_et)
  TextInputEditText til_password_et;
  @BindView(R.id.til_password_img)
  ImageView til_password_img;
  @BindView(R.id.til_code)
  TextInputLayout tilCode;
  @BindView(R.id.bt_code)
  Button btCode;
  @BindView(R.id.bt_reset)
  Button btReset;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  LoginRegisterActivity loginActivity;
  TextWatcher countdownWatcher;
  boolean passwordVisible = false;
  /**
   * Last message from checkPasswordStrength, compared with the pw_normal string to decide whether
   * tilPassword shows an error.
   */
  private String passwordError = "";

  public ResetPasswordFragment() {
  }

  public ResetPasswordFragment(LoginRegisterActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  protected void initViews(Activity getActivity) {

    tilPassword.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {


        // Only text of two or more characters is checked, so typing the first character or
        // clearing the field leaves any earlier error on screen.
        if (!StringUtils.isEmpty(editable.toString()) && editable.length() > 1) {
          passwordError = StringUtils.checkPasswordStrength(editable.toString());

          // A result equal to the pw_normal string counts as acceptable and clears the error; any
          // other string becomes the error text.
          if (!passwordError.equals(getString(R.string.pw_normal)))
            tilPassword.setError(passwordError);
          else tilPassword.setError(null);
        }
      }
    });
  }

  @Override
  public void loadData() {
    // Searched through the activity's view tree rather than only this fragment's view.
    loadingView = getActivity().findViewById(R.id.lopscoopLoading);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_forgot;
  }

  @Override
  public String getEventTag() {
    return "MSG_CURRENT_FORGET";
  }

  @Override
  public void showError3(String message) {
    ToastUtil.show(getContext(), message);
    // After the message, the user is sent back to the login page.
    loginActivity.showPage(loginActivity.loginPage);
  }

  @Override
  public void showWarning(String message) {
    showMessage(getString(R.string.get_verification_code_success));
    final CodeCountDownTimer timer = new CodeCountDownTimer(120000L, 1000L, btCode);
    timer.start();
    // A new watcher is built for each successful code request; showMainContent then attaches it to
    // the number field.
    countdownWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!StringUtils.isEmpty(s.toString()) && s.length() > 1) {
          com.orhanobut.logger.Logger.d(s.toString() + "" + account, new Object[0]);
          // the number changed after the code was requested
          if (!account.equals(s.toString())) {
            timer.reset();
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Detaching here means only the first edit after each code request is compared against
        // account.
        handleVisible();
      }
    };
    showMainContent();

  }

  private void showMainContent() {
    if (tilEmail != null && tilEmail.getEditText() != null && countdownWatcher != null) {
      // If a watcher is already attached, nothing more is added.
      if (!watcherAttached) {
        tilEmail.getEditText().addTextChangedListener(countdownWatcher);
        watcherAttached = true;
      }
    }
  }

  private void handleVisible() {
    if (tilEmail != null && tilEmail.getEditText() != null && countdownWatcher != null) {
      // Clearing the flag lets a later showWarning attach its new watcher.
      if (watcherAttached) {
        tilEmail.getEditText().removeTextChangedListener(countdownWatcher);
        watcherAttached = false;
      }
    }
  }

  @Override
  public void showInfo(String information) {
    ToastUtil.show(getContext(), information);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Must run before tvTitle, spinner and prefix_tv are used, since those fields stay null until
    // binding.
    ButterKnife.bind(this, view);
    tvTitle.setText(getString(R.string.reset_password));
    presenter = new PhonePresenter(getContext());
    presenter.attachView(this);
    presenter.loadPrefixList(TabLayoutHelper.getToken());
    presenter.setProfile(new EmailCallback() {
      @Override
      public void onEmailResult(String result) {
        // Clearing first makes each result replace the entries, the default one included, instead
        // of appending to them.
        countries.clear();
        try {
          JSONObject jsonObject = new JSONObject(result);
          // Expects {"data": {"country_prefixs": [...]}}, with each element filled in by
          // CoutryBean.parserJSON.
          JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("country_prefixs");
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            CoutryBean coutryBean = new CoutryBean();
            coutryBean.parserJSON(object);
            countries.add(coutryBean);
          }
          countryAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
    countryAdapter = new CountryAdapter(countries, getContext());
    // Gives the spinner one prefix to show before any result arrives.
    CoutryBean coutryBean = new CoutryBean();
    coutryBean.setCountryName("india");
    coutryBean.setCountryPrefix("91");
    countries.add(coutryBean);
    spinner.setAdapter(countryAdapter);
    countryAdapter.notifyDataSetChanged();
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes countries directly, which matches because the adapter is built on this
        // list.
        prefix_tv.setText(countries.get(position).getCountryPrefix());
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    return view;
  }

  @OnClick({R.id.bt_code, R.id.bt_reset, R.id.tv_cancel, R.id.til_password_img, R.id.ll_back})
  public void onClick(View v) {
    // One handler serves all five ids bound by @OnClick, dispatching on the view id.
    switch (v.getId()) {
      case R.id.til_password_img:
        onTapped();
        break;
      case R.id.bt_code:
        handleInvisible();
        break;
      case R.id.bt_reset:
        submitReset();
        break;
      case R.id.tv_cancel:
        // Cancel also clears the static forgetPassword flag on LoginRegisterFragment; the back
        // area (ll_back) does not.
        LoginRegisterFragment.forgetPassword = false;
        loginActivity.showPage(loginActivity.loginPage);
        break;
      case R.id.ll_back:
        loginActivity.showPage(loginActivity.loginPage);
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getView() != null) {
      // The root view takes focus so it receives key events.
      getView().setFocusableInTouchMode(true);
      getView().requestFocus();
      getView().setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
              LoginRegisterFragment.forgetPassword = false;
            }
          }
          // Returning false leaves the back press unconsumed, so the activity still handles it.
          return false;
        }
      });
    }
  }

  public void onTapped() {

    if (passwordVisible) {
      passwordVisible = false;
      til_password_img.setImageResource(R.mipmap.password_close);
      til_password_et.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      // Puts the cursor back at the end of the text after the input type change; the hidden branch
      // above does the same.
      til_password_et.setSelection(til_password_et.getText().length());
    } else {
      passwordVisible = true;
      til_password_img.setImageResource(R.mipmap.password_open);
      til_password_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      til_password_et.setSelection(til_password_et.getText().length());
    }
  }

  private void handleInvisible() {
    // Appending "" turns the Editable into a String; keeping it in account lets the countdown
    // watcher compare later edits.
    account = tilEmail.getEditText().getText() + "";
    if (!StringUtils.isEmpty(account)) {
      // The request carries the number and the prefix text shown from the spinner choice.
      if (NavigationHelper.isNetworkConnected())
        presenter.sendPhoneCode(account, prefix_tv.getText().toString(), loadingView);
      else
        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.networkError));
    } else {
      ToastUtil.show(getContext(), getString(R.string.please_enter_a_valid_phone_number));
    }
  }

  private void submitReset() {
    account = tilEmail.getEditText().getText() + "";
    String password = tilPassword.getEditText().getText() + "";
    String code = tilCode.getEditText().getText() + "";
    // Fields are checked in order number, password, code, and only the first empty one is flagged;
    // e.g. number filled and password empty marks tilPassword and skips the code and network
    // checks.
    if (!StringUtils.isNotEmpty(account)) {
      InputValidator.setRequiredError(tilEmail);
    } else if (!StringUtils.isNotEmpty(password)) {
      InputValidator.setRequiredError(tilPassword);
    } else if (!StringUtils.isNotEmpty(code)) {
      InputValidator.setRequiredError(tilCode);
    } else if (NavigationHelper.isNetworkConnected()) {
      presenter.submitNewPassword(account, password, code, loadingView);
    } else
      ToastUtil.show(getContext(), getContext().getString(R.string.networkError));
  }
}
