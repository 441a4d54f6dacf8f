/*
 * Runs the login and phone sign-up screen, where a radio group flips a two-pane ViewSwitcher
 * between the login pane and the register pane. Clicks are checked locally and then handed to
 * LoginPresenter, which reports back through the LoginView methods here; outcomes go out as
 * EventBus posts and analytics events. Facebook login is started from a click, and its result
 * returns through onActivityResult into the CallbackManager made in onCreateView. The selected
 * country prefix sets the phone length that SMS sending and sign-up both require. The static
 * fields initialTab, isLoginActive and forgetPassword are shared by every instance.
 */
package com.wellaren.lopscoop.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.login.account.LoginPresenter;
import com.wellaren.lopscoop.login.view.LoginView;
import com.wellaren.lopscoop.my.activitys.FeedBack2Activity;
import com.wellaren.lopscoop.my.adapter.CountryAdapter;
import com.wellaren.lopscoop.my.callback.EmailCallback;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.FacebookEventLogger;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.toast.ClickGuard;
import com.wellaren.util.toast.CodeCountDownTimer;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LoginRegisterFragment extends BaseFragment implements LoginView {
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_contreceive)
    TextView contreceive;

    //Input fields
    @BindView(R.id.til_username_or_email_login)
    TextInputLayout tilUsernameOrEmailLogin;
    @BindView(R.id.til_password_login)
    TextInputLayout tilPasswordLogin;
    @BindView(R.id.til_email_register)
    TextInputLayout tilEmailRegister;
    @BindView(R.id.til_password_register)
    TextInputLayout tilPasswordRegister;
    @BindView(R.id.til_code)
    TextInputLayout tilCode;

    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_getCode)
    Button btGetCode;
    @BindView(R.id.bt_signup)
    Button btSignup;

    @BindView(R.id.rb_login)
    RadioButton rblogin;
    @BindView(R.id.rb_reg)
    RadioButton rbRegister;

    @BindView(R.id.view_Switcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.prefix_tv)
    TextView prefix_tv;

    @BindView(R.id.rg_login_register)
    RadioGroup rgLoginRegister;

    @BindView(R.id.third_layout)
    LinearLayout third_layout;

    @BindView(R.id.facebook_login_button)
    LinearLayout thirdPartyFacebook;

    @BindView(R.id.login_password_img)
    ImageView login_password_img;
    @BindView(R.id.reg_password_img)
    ImageView reg_password_img;

    /**
     * Toggled by onTapped and showMainContent to track which eye icon and input type each password
     * field currently shows.
     */
    boolean loginPasswordVisible = false;
    boolean registerPasswordVisible = false;

    /**
     * Static, so shared across instances; onResume and the Facebook error callback set it to true,
     * and onStop resets the panes only while it is false.
     */
    public static boolean isLoginActive = false;

    /**
     * Set by the login and Facebook clicks and read by onLoginSuccess to pick the analytics call;
     * the username value is stored even when validation then rejects the input.
     */
    public String loginType = "";

    //Facebook SDK callback manager
    private CallbackManager callbackManager;

    private LoginPresenter loginPresenter;

    /**
     * Backing list for countryAdapter; it starts with a default entry, and country codes from the
     * presenter are appended to it.
     */
    List<CoutryBean> countries = new ArrayList<CoutryBean>();

    private View loadingView;
    private String registerPhone;
    /**
     * Last result of the register password rule check, written by the register password watcher
     * and read by handleInvisible before sign-up.
     */
    private String passwordError = "";
    private String pendingText = "";
    private String loginUsername;
    private String loginPassword;
    CountryAdapter countryAdapter;
    //tilPasswordLogin
    @BindView(R.id.tilPasswordLogin_et)
    TextInputEditText tilPasswordLogin_et;

    //tilPasswordRegister
    @BindView(R.id.tilPasswordRegister_et)
    TextInputEditText tilPasswordRegister_et;

    @BindView(R.id.spinner)
    Spinner spinner;
    //2 opens the register pane initially
    static int initialTab = 1;

    //boolean value for active status of the fragment
    private boolean isActive = true;
    /**
     * Exact digit count a phone number must have; the spinner sets it to 11 for prefix "86" and to
     * 10 for every other non-empty prefix.
     */
    private int phoneLength = 10;

    //Forget password was clicked if true
    public static boolean forgetPassword = false;

    TextWatcher codeTextWatcher;
    /**
     * Guards codeTextWatcher so it is never added twice or removed when it is not attached.
     */
    private boolean codeListenerAttached;

    @SuppressLint("ValidFragment")
    public LoginRegisterFragment() {

    }

    /**
     * Builds the fragment and records the starting pane in the static initialTab, where 2 opens
     * the register pane in initViews.
     */
    public static LoginRegisterFragment newInstance(int tab) {
        LoginRegisterFragment fragment = new LoginRegisterFragment();
        Bundle args = new Bundle();
        args.putInt(String.valueOf(tab), 1);
        fragment.setArguments(args);
        initialTab = tab;
        return fragment;
    }

    @Override
    public void loadData() {
        // The loading view is looked up in the host activity, not in this fragment's layout, and
        // is later passed to the presenter's network calls.
        loadingView = getActivity().findViewById(R.id.lopscoopLoading);
        showLoading(false);
    }

    @Override
    public void showCount(int num) {
        // Every call shows the network error text, whatever the count passed in.
        showError(getActivity().getResources().getString(R.string.networkError));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_reg;
    }

    @Override
    protected void initViews(Activity mContext) {
        // The presenter must be attached before any request so its results can reach the LoginView
        // callbacks below.
        loginPresenter = new LoginPresenter(mContext);
        loginPresenter.attachView(this);

        loginPresenter.loadCountryCodes(TabLayoutHelper.getToken());
        AnalyticsTracker2.getInstance(getContext()).logShowEvent("Login");
        // The callback reads data.country_prefixs from the response JSON, parses each entry into a
        // CoutryBean and appends it to countries; a JSONException only prints the stack trace and
        // leaves the list as it was.
        loginPresenter.setCountryListCallback(new EmailCallback() {
            @Override
            public void onEmailResult(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    jsonObject = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject.getJSONArray("country_prefixs");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonPref = jsonArray.getJSONObject(i);
                        CoutryBean coutryBean = new CoutryBean();
                        coutryBean.parserJSON(jsonPref);
                        countries.add(coutryBean);
                    }
                    countryAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The adapter wraps the same countries list the callback appends to, so fetched entries
        // show after notifyDataSetChanged without a new adapter.
        countryAdapter = new CountryAdapter(countries, getContext2());
        // Adds the default prefix "91" only while the list is empty, so it sits at position 0 and
        // fetched entries follow it.
        if (countries.size() == 0) {
            //Set default India mobile prefix
            CoutryBean bean = new CoutryBean();
            bean.setCountryName("india");
            bean.setCountryPrefix("91");
            countries.add(bean);
        }
        spinner.setVisibility(View.VISIBLE);
        spinner.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Example: picking an entry with prefix "86" shows 86 beside the phone field and
                // sets phoneLength to 11, so sendSmsCode accepts only 11 digits; an empty prefix
                // changes neither the label nor the length.
                String prfix = countries.get(position).getCountryPrefix();
                if (!StringUtils.isEmpty(prfix)) {
                    prefix_tv.setText(prfix);
                    if("86".equals(prfix)) {
                        phoneLength = 11;
                    } else {
                        phoneLength = 10;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        rgLoginRegister.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ViewSwitcher holds the login pane and the register pane; showPrevious goes
                // to login and showNext goes to register, and the Facebook row is shown only with
                // login.
                if (checkedId == R.id.rb_login) {
                    viewSwitcher.showPrevious();
                    third_layout.setVisibility(View.VISIBLE);

                    TextView textView = mContext.getWindow().getDecorView().findViewById(R.id.toolbar_title);
                    textView.setText("Log In");
                    AnalyticsTracker2.getInstance(getContext()).logShowEvent("Login");
                } else {
                    viewSwitcher.showNext();
                    third_layout.setVisibility(View.GONE);
                    TextView textView = mContext.getWindow().getDecorView().findViewById(R.id.toolbar_title);
                    textView.setText("Sign Up");
                    // Clears the register password each time the register pane opens, so no
                    // password typed earlier carries over.
                    tilPasswordRegister_et.setText("");
                    AnalyticsTracker2.getInstance(getContext()).logShowEvent("Sign_up");
                }
            }
        });

        // Repeats the register branch of the radio listener so the screen can open on the register
        // pane when newInstance was given 2.
        if(initialTab == 2) {
            //Open register pane initially when requested
            viewSwitcher.showNext();
            rblogin.setChecked(false);
            rbRegister.setChecked(true);
            third_layout.setVisibility(View.GONE);
            TextView textView = mContext.getWindow().getDecorView().findViewById(R.id.toolbar_title);
            textView.setText("Sign Up");
            tilPasswordRegister_et.setText("");
           // Log register pane shown in analytics
            AnalyticsTracker2.getInstance(getContext()).logShowEvent("Sign_up");
        }

        if (tilPasswordRegister.getEditText() != null) {
            tilPasswordRegister.getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or one-character input is not checked, so passwordError keeps its
                    // earlier value until the password reaches two characters.
                    if (StringUtils.isEmpty(s.toString()) || s.length() <= 1) {
                        return;
                    }
                    passwordError = StringUtils.checkPassword(s.toString());
                    // The checker returns the pw_normal text when the password passes; any other
                    // text is shown as the field error and also blocks sign-up in handleInvisible.
                    if (!passwordError.equals(getString(R.string.pw_normal))) {
                        tilPasswordRegister.setError(passwordError);
                    } else{
                        tilPasswordRegister.setError(null);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The CallbackManager must exist before logInWithReadPermissions runs, because
        // onActivityResult passes the Facebook result through it to this callback.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A granted Facebook login is exchanged by the presenter, which then reports back
                // through onLoginSuccess or showLoginError.
                loginPresenter.loginWithFacebook(loginResult);
                AnalyticsTracker2.getInstance(getContext()).logResult("success","facebook_authorization");
            }

            @Override
            public void onCancel() {
                showToast("cancel");
                AnalyticsTracker2.getInstance(getContext()).logResult("cancel","facebook_authorization");
            }

            @Override
            public void onError(FacebookException e) {
                isLoginActive = true;
                showToast(e.getMessage());
                AnalyticsTracker2.getInstance(getContext()).logResult("fail:"+e.toString(),"facebook_authorization");
            }
        });

        // Binding after the callback is registered is enough, because the callback touches no
        // bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.bt_login, R.id.bt_signup, R.id.bt_getCode, R.id.tv_forget, R.id.tv_contreceive
            , R.id.facebook_login_button, R.id.login_password_img, R.id.reg_password_img})
    public void onClick(View view) {
        // The login eye toggle is handled before the network check so it works offline; every
        // other click, the register eye included, needs a connection.
        if (view.getId() == R.id.login_password_img) {
            onTapped();
        } else if (!NavigationHelper.isNetworkConnected()) {
            showError(getString(R.string.network_is_unavailable));
        } else {
            switch (view.getId()) {
                case R.id.login_password_img:
                    onTapped();
                    break;
                case R.id.bt_login:
                    // ClickGuard drops rapid repeat taps so a double tap cannot send two login
                    // requests.
                    if (!ClickGuard.isFastClick()) {
                        handleVisible();
                        loginType = "UserName";
                    }
                    break;
                case R.id.tv_forget:
                    // The static flag makes a later tap on tv_contreceive move to the register
                    // pane before it opens the feedback screen.
                    forgetPassword = true;
                    switchTab("FORGET");
                    AnalyticsTracker2.getInstance(getContext()).logClick("forgot_password");
                    break;
                case R.id.facebook_login_button: //Facebook Login
                    // Passing the fragment sends the Facebook result to this fragment's
                    // onActivityResult.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                    loginType = "Facebook";
                    AnalyticsTracker2.getInstance(getContext()).logClick("fbLogin");
                    break;
                case R.id.reg_password_img:
                    showMainContent();
                    break;
                case R.id.bt_getCode:
                    sendSmsCode(prefix_tv.getText().toString());
                    break;
                case R.id.bt_signup:
                    if (!ClickGuard.isFastClick()) {
                        handleInvisible();
                    }
                    break;
                case R.id.tv_contreceive:
                    if (forgetPassword) {
                        forgetPassword = false;
                        viewSwitcher.showNext();
                        rblogin.setChecked(false);
                        rbRegister.setChecked(true);
                        third_layout.setVisibility(View.GONE);
                    }
                    startActivity(new Intent(getActivity(), FeedBack2Activity.class));
                    AnalyticsTracker2.getInstance(getContext()).logClick("cant_recevie_code");
                    break;
            }
            // Runs after every networked click to hide the soft keyboard, using btLogin only as
            // the anchor view.
            NavigationHelper.hideKeyboard(getActivity(), btLogin);
        }
    }

    /**
     * Switches the login password field between two raw input types that go with the closed and
     * open eye icons, then puts the cursor back at the end, because changing the input type can
     * move the selection.
     */
    public void onTapped() {
        if (loginPasswordVisible) {
            loginPasswordVisible = false;
            login_password_img.setImageResource(R.mipmap.password_close);

            tilPasswordLogin_et.setInputType(129);
            tilPasswordLogin_et.setSelection(tilPasswordLogin_et.getText().length());
        } else {
            loginPasswordVisible = true;
            login_password_img.setImageResource(R.mipmap.password_open);
            tilPasswordLogin_et.setInputType(144);
            tilPasswordLogin_et.setSelection(tilPasswordLogin_et.getText().length());
        }
    }

    /**
     * Does the same show and hide switch as onTapped, but for the register password field and its
     * icon.
     */
    public void showMainContent() {
        if (registerPasswordVisible) {
            registerPasswordVisible = false;
            reg_password_img.setImageResource(R.mipmap.password_close);
            tilPasswordRegister_et.setInputType(129);
            tilPasswordRegister_et.setSelection(tilPasswordRegister_et.getText().length());
        } else {
            registerPasswordVisible = true;
            reg_password_img.setImageResource(R.mipmap.password_open);
            tilPasswordRegister_et.setInputType(144);
            tilPasswordRegister_et.setSelection(tilPasswordRegister_et.getText().length());
        }
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_LOGIN";
    }

    /**
     * Sends the code only when the number has exactly phoneLength digits; with prefix "91", for
     * example, "98765" gets the invalid-number toast and no request. The number is also kept in
     * registerPhone for the code countdown watcher.
     */
    private void sendSmsCode(String prefix) {
        if (tilEmailRegister.getEditText() != null) {
            registerPhone = tilEmailRegister.getEditText().getText().toString();
            if (!StringUtils.isEmpty(registerPhone) && registerPhone.length()==phoneLength) {
                loginPresenter.sendSmsCode("" + registerPhone,prefix, loadingView);
                AnalyticsTracker2.getInstance(getContext()).logClick("sign_up_code");
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.please_enter_a_valid_phone_number), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both fields are read only when both EditTexts exist; otherwise the previous values, possibly
     * null, are checked. Username is checked before password, so only one error shows at a time.
     */
    private void handleVisible() {
        if (tilUsernameOrEmailLogin.getEditText() != null && tilPasswordLogin.getEditText() != null) {
            loginUsername = tilUsernameOrEmailLogin.getEditText().getText() + "";
            loginPassword = tilPasswordLogin.getEditText().getText() + "";
        }
        if (!StringUtils.isNotBlank(loginUsername)) {
            InputValidator.setRequiredError(tilUsernameOrEmailLogin);
        } else if (!StringUtils.isNotBlank(loginPassword)) {
            InputValidator.setRequiredError(tilPasswordLogin);
        } else {
            loginPresenter.loginWithPassword(loginUsername, loginPassword, loadingView);
            AnalyticsTracker2.getInstance(getContext()).logClick("user_name_login");
        }
    }

    /**
     * Checks run in this order, phone present, phone length, password present and code present,
     * and the first that fails marks its field and stops.
     */
    private void handleInvisible() {
        String phone = tilEmailRegister.getEditText().getText() + "";
        String password = tilPasswordRegister.getEditText().getText() + "";
        String code = tilCode.getEditText().getText() + "";

        if (!StringUtils.isNotBlank(phone)) {
            InputValidator.setRequiredError(tilEmailRegister);
        }  else if(phone.length()!=phoneLength) {
            Toast.makeText(getContext(), getContext().getString(R.string.please_enter_a_valid_phone_number), Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isNotBlank(password)) {
            InputValidator.setRequiredError(tilPasswordRegister);
        } else if (!StringUtils.isNotBlank(code)) {
            InputValidator.setRequiredError(tilCode);
        } else {
            // Even with every field filled, sign-up goes ahead only if the stored rule result
            // equals pw_normal; otherwise focus moves to the password field and the message shows
            // as both field error and snackbar.
            if (!passwordError.equals(getString(R.string.pw_normal))) {
                tilPasswordRegister.requestFocus();
                tilPasswordRegister.setError(passwordError);
                SnackbarUtil.shortSnackbar(btSignup, passwordError, SnackbarUtil.Alert).show();
            } else {
                loginPresenter.registerByPhone(phone, password, code, getActivity());
                AnalyticsTracker2.getInstance(getContext()).logClick("sign_up");
            }
        }
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // Records a registration event under loginType on every successful login, whether by
        // username or Facebook.
        FacebookEventLogger.getInstance(getActivity()).logRegistration(loginType);
        //Log the login type
        if(loginType.equals("Facebook")) {
            AnalyticsTracker2.getInstance(getContext()).logProviderLogin(loginType);
        } else {
            AnalyticsTracker2.getInstance(getContext()).logLogin(loginType);
        }

        // The user object and the "LopScoop" string are posted on EventBus for other screens to
        // react to this login.
        EventBus.getDefault().post(userBean);
        EventBus.getDefault().post("LopScoop");


        tilPasswordRegister_et.setText("");            //empty password field in UI
        tilPasswordLogin_et.setText("");            //empty password field  in UI

        //Reload home data when user logs in
        if(MainActivity.mainInstance != null && MainActivity.mainInstance.homeDataManager != null) {
            MainActivity.mainInstance.homeDataManager.refreshStrategyConfig();
        }
    }

    @Override
    public void showLoginError(String msg) {
        // Logs out of the Facebook session on every login error, so the next Facebook attempt
        // starts a new sign-in.
        LoginManager.getInstance().logOut();
        if (isActive) {
            SnackbarUtil.shortSnackbar(btLogin, msg, SnackbarUtil.Alert).show();
        }
    }

    @Override
    public void showLoginMessage(String msg) {
        if (isActive) {
            SnackbarUtil.shortSnackbar(btLogin, msg, SnackbarUtil.Alert).show();
        }
    }

    @Override
    public void onSmsCodeSent(String msg) {
        if (isActive) {
            // The LOGIN action posts "Log in" on EventBus, the same event onSmsLoginSuccess posts.
            SnackbarUtil.make(btLogin, msg, SnackbarUtil.Info).setAction("LOGIN", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post("Log in");
                }
            }).show();
        }
    }

    @Override
    public void onSmsLoginSuccess(String msg) {
        ToastUtil.show(getActivity(), msg);
        EventBus.getDefault().post("Log in");

        // The registration is logged under "SMS" after the toast and the EventBus post.
        FacebookEventLogger.getInstance(getActivity()).logRegistration("SMS");
    }

    @Override
    public void showError(String msg) {
        if (isActive) {
            SnackbarUtil.make(btLogin, msg, SnackbarUtil.Alert).show();
        }
    }

    @Override
    public void onSmsError(String msg) {
        // Shows the verification-code-sent text, then starts a 120000 ms countdown with 1000 ms
        // ticks, that is 120 seconds one second at a time, on the get-code button.
        showMessage(getString(R.string.get_verification_code_success));
        CodeCountDownTimer timer = new CodeCountDownTimer(120000L, 1000L, btGetCode);
        timer.start();
        // The watcher compares the phone field with the number the code was sent to and resets the
        // countdown when they differ. For example, deleting a digit from 9876543210 gives
        // 987654321, which resets it. afterTextChanged then detaches the watcher, so only the
        // first edit is seen.
        codeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                com.orhanobut.logger.Logger.d(s.toString() + "" + registerPhone, new Object[0]);
                // Reset the countdown once the phone number is changed
                if(!registerPhone.equals(s.toString())) {
                    timer.reset();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                removeCodeWatcher();
            }
        };
        // A new watcher and timer are made on each call, but when an earlier watcher is still
        // attached the guard keeps that earlier one and does not add the new one.
        addCodeWatcher();
    }

    private void addCodeWatcher() {
        if (tilEmailRegister != null && tilEmailRegister.getEditText() != null
                && codeTextWatcher != null && !codeListenerAttached) {
            tilEmailRegister.getEditText().addTextChangedListener(codeTextWatcher);
            codeListenerAttached = true;
        }
    }
    private void removeCodeWatcher() {
        if (tilEmailRegister != null && tilEmailRegister.getEditText() != null
                && codeTextWatcher != null && codeListenerAttached) {
            tilEmailRegister.getEditText().removeTextChangedListener(codeTextWatcher);
            codeListenerAttached = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's login result comes back here; forwarding it to callbackManager fires the
        // FacebookCallback registered in onCreateView.
        super.onActivityResult(requestCode, resultCode, data);
        // Notify facebook SDK

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen active so snackbars show and onStop does not reset the panes.
        isLoginActive = true;
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only while isLoginActive is false does stopping put the screen back on the login pane
        // with the Facebook row shown.
        if (isLoginActive == false) {
            rblogin.setChecked(true);

            viewSwitcher.showPrevious();
            third_layout.setVisibility(View.VISIBLE);
        }
        isActive = false;
    }
}
