/*
 * Runs the sign-in screen. It reads the username and password fields, requires both to be
 * non-empty, and hands them to a LoginPresenter. It can also start a Facebook login, whose result
 * comes back through onActivityResult to the CallbackManager and then to the same presenter. The
 * presenter answers through the LoginView methods: snackbars on error, or on success it posts the
 * user on EventBus, records the login in preferences and finishes the host activity.
 * Forgot-password and sign-up navigation goes through the LoginRegisterActivity passed to the
 * constructor. initViews and loadData read hostActivity2, which is set only in onAttach.
 */
package com.wellaren.lopscoop.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.wellaren.lopscoop.common.widgets.SignSelectPopupWindow;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.login.account.LoginPresenter;
import com.wellaren.lopscoop.login.activity.LoginRegisterActivity;
import com.wellaren.lopscoop.login.view.LoginView;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.FacebookEventLogger;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.toast.ClickGuard;
import com.wellaren.util.toast.InputFormatter;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class LoginFragment extends BaseFragment implements LoginView {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_sign_up)
    LinearLayout llSignUp;
    @BindView(R.id.til_usernameoremail_login)
    TextInputLayout tilUsernameOrEmailLogin;
    @BindView(R.id.til_password_login_et)
    TextInputLayout tilPasswordLogin;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_facebook_login)
    ImageView tvFacebookLogin;
    /**
     * Set to true when Facebook authorization reports an error. It is static, so every instance
     * shares it, and nothing in this class sets it back to false.
     */
    public static boolean facebookErrorOccurred = false;

    /**
     * Captured in onAttach from the context. It is used for the presenter, analytics, finding the
     * loading view and finishing the screen.
     */
    public Activity hostActivity2;
    private String username, password;
    private LoginPresenter loginPresenter;
    /**
     * Holds "UserName" or "Facebook" for the last login path started and is empty before any tap.
     * onLoginSuccess passes it to the registration event.
     */
    public String loginType = "";
    List<CoutryBean> countries = new ArrayList<>();
    /**
     * Created on the first sign-up tap and reused on later taps.
     */
    SignSelectPopupWindow signUpPopup;
    /**
     * Null until loadData looks it up in the host activity. It is passed to the presenter with
     * each password login.
     */
    private View loadingView;
    LoginRegisterActivity parentActivity;
    private boolean loginEnabled = true;
    private CallbackManager callbackManager;
    @BindView(R.id.tilPassword_et)
    TextInputEditText tilPasswordLogin_et;
    @BindView(R.id.til_usernameoremail)
    TextInputEditText tilUsernameoremail;
    /**
     * Static flag set on each forgot-password tap and shared across instances. It is not cleared
     * in this class.
     */
    public static boolean forgotPasswordClicked = false;

    /**
     * Keeps the activity used for page navigation.
     */
    public LoginFragment(LoginRegisterActivity activity) {
        this.parentActivity = activity;
    }

    /**
     * Leaves parentActivity null. The forgot-password tap then only logs analytics, and sign-up
     * choices in the popup neither navigate nor close it.
     */
    public LoginFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        AnalyticsTracker2.getInstance(getContext()).logShowEvent("Login");
        // A new CallbackManager is created on each view creation and registered with the shared
        // LoginManager. onActivityResult feeds it, which is how these callbacks fire.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Relies on initViews having already created loginPresenter.
                loginPresenter.loginWithFacebook(loginResult);
            }

            @Override
            public void onCancel() {
                showToast("cancel");
                AnalyticsTracker2.getInstance(getContext()).logResult("cancel", "facebook_authorization");
            }

            @Override
            public void onError(FacebookException exception) {
                // Sets the static flag, shows the SDK's message and logs the exception text as a
                // failed facebook_authorization.
                facebookErrorOccurred = true;
                showToast(exception.getMessage());
                AnalyticsTracker2.getInstance(getContext()).logResult("fail:" + exception.toString(), "facebook_authorization");
            }
        });
        // Fields marked @BindView stay null until this bind.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.login_fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is still null before onCreateView, so such results only reach super.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity2 = (Activity) context;
    }


    @OnClick({R.id.ll_back, R.id.bt_login, R.id.tv_forget, R.id.ll_sign_up, R.id.tv_facebook_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                hostActivity2.finish();
                break;
            case R.id.bt_login:
                // Taps for which ClickGuard.isFastClick returns true are dropped. loginType
                // becomes "UserName" even when onTapped stops on a validation error.
                if (!ClickGuard.isFastClick()) {
                    onTapped();
                    loginType = "UserName";
                }
                break;
            case R.id.tv_forget:
                forgotPasswordClicked = true;
                if (parentActivity != null) {
                    // resetPasswordPage is what this screen uses for the forgot-password page.
                    parentActivity.showPage(parentActivity.resetPasswordPage);
                }
                AnalyticsTracker2.getInstance(hostActivity2).logEvent("forgot_password");
                break;
            case R.id.ll_sign_up:
                // On the first tap the popup is built and shown centred, shifted up by 20 px. On
                // later taps the same popup is shown only if it is not already showing and the
                // view is still attached.
                if (signUpPopup != null) {
                    if (!signUpPopup.isShowing() && view != null && view.isAttachedToWindow() && signUpPopup != null) {
                        signUpPopup.showAtLocation(view, Gravity.CENTER, 0, -20);
                    }
                } else {
                    signUpPopup = new SignSelectPopupWindow(hostActivity2, new SignSelectPopupWindow.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(String type) {
                            // Phone sign-up is signPhonePage and username sign-up is signUserNamePage; the popup
                            // closes only when parentActivity exists.
                            if (type.equals("phone")) {
                                if (parentActivity != null) {
                                    parentActivity.showPage(parentActivity.signPhonePage);
                                    signUpPopup.dismiss();
                                }
                            } else if (type.equals("username")) {
                                if (parentActivity != null) {
                                    parentActivity.showPage(parentActivity.signUserNamePage);
                                    signUpPopup.dismiss();
                                }
                            }
                        }
                    });
                    if (view != null && view.isAttachedToWindow() && signUpPopup != null) {
                        signUpPopup.showAtLocation(view, Gravity.CENTER, 0, -20);
                    }
                }
                break;
            case R.id.tv_facebook_login:
                // Asks only for public_profile. The outcome arrives through onActivityResult and
                // the callback registered in onCreateView.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                loginType = "Facebook";
                AnalyticsTracker2.getInstance(hostActivity2).logEvent("fbLogin");
                break;
        }
    }

    @Override
    protected void initViews(Activity foo) {
        // The presenter is bound to this view here, so login calls made before initViews have no
        // presenter.
        loginPresenter = new LoginPresenter(hostActivity2);
        loginPresenter.attachView(this);
        InputFormatter.attach(tilUsernameoremail);
    }

    @Override
    public void loadData() {
        // The loading view belongs to the activity's layout, not this fragment's, and starts
        // hidden.
        loadingView = hostActivity2.findViewById(R.id.lopscoopLoading);
        showLoading(false);
    }

    @Override
    public void showCount(int count) {
        showError(getActivity().getResources().getString(R.string.networkError));
    }

    private void onTapped() {
        // If either layout has no EditText, username and password keep their previous values,
        // which are null before the first read.
        if (tilUsernameOrEmailLogin.getEditText() != null && tilPasswordLogin.getEditText() != null) {
            username = tilUsernameOrEmailLogin.getEditText().getText() + "";
            password = tilPasswordLogin.getEditText().getText() + "";
        }
        // The username is checked first, so only one required-field error appears per tap. For
        // example, with both fields empty only the username field shows the error.
        if (!StringUtils.isValid(username)) {
            InputValidator.setRequiredError(tilUsernameOrEmailLogin);
        } else if (!StringUtils.isValid(password)) {
            InputValidator.setRequiredError(tilPasswordLogin);
        } else {
            // Only the username goes through InputFormatter.format. The password is sent exactly
            // as typed.
            username = InputFormatter.format(username);
            loginPresenter.loginWithPassword(username, password, loadingView);
            AnalyticsTracker2.getInstance(hostActivity2).logEvent("user_name_login");
        }
    }

    @Override
    public void onLoginSuccess(UserBean user) {
        // The registration event is tagged with loginType, such as "Facebook" after a Facebook
        // login.
        FacebookEventLogger.getInstance(hostActivity2).logRegistration(loginType);
        EventBus.getDefault().post(user);
        AppPreferences.getInstance(hostActivity2).setLoginIsLopcsoop(true);
        hostActivity2.finish();
        // Account info is requested only when MainActivity's static instance and its
        // homeDataManager both exist. Otherwise the EventBus post is the only notice.
        if (MainActivity.mainInstance != null && MainActivity.mainInstance.homeDataManager != null) {
            MainActivity.mainInstance.homeDataManager.requestAccountInfo();
        }
    }


    @Override
    public void showLoginError(String msg) {
        // Logs the Facebook SDK out on every login error, password errors included, so the next
        // Facebook tap starts a fresh authorization.
        LoginManager.getInstance().logOut();
        SnackbarUtil.make(btLogin, msg, SnackbarUtil.Alert).show();
    }

    @Override
    public void showLoginMessage(String msg) {
        SnackbarUtil.make(btLogin, msg, SnackbarUtil.Alert).show();
    }

    @Override
    public void onSmsLoginSuccess(String smcode) {
        // The SMS result string is shown to the user as a toast before the screen closes.
        ToastUtil.show(hostActivity2, smcode);
        FacebookEventLogger.getInstance(hostActivity2).logRegistration("SMS");
        hostActivity2.finish();
    }

    @Override
    public void onSmsCodeSent(String s) {

    }

    @Override
    public void onSmsError(String s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
