/*
 * Drives a login screen: password login, phone or username registration, SMS code requests,
 * Facebook sign-in handed on to the backend, plus loading account details and the country prefix
 * list. Each backend call follows the same path. It puts the arguments into a HashMap and takes an
 * observable from ApiFactory. It chains retryWhen, lifecycle binding and scheduler transformers,
 * then subscribes an ApiSubscriber subclass. That subclass casts the response and switches on its
 * string code to update preferences, the view or a callback. attachView must run before any public
 * method, because validation failures and responses report through loginView. The callbacks are
 * read only when a response arrives.
 */
package com.wellaren.lopscoop.login.account;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.login.model.FacebookUser;
import com.wellaren.lopscoop.login.view.LoginView;
import com.wellaren.lopscoop.my.callback.AccountInfoCallback;
import com.wellaren.lopscoop.my.callback.EmailCallback;
import com.wellaren.lopscoop.my.callback.LoginCallback;
import com.wellaren.lopscoop.util.AnalyticsTracker;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.net.util.Params;
import com.wellaren.net.util.StringDecoder;
import com.wellaren.util.crypto.CryptoUtil;
import com.wellaren.util.crypto.Hasher;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.wellaren.util.http.SignInterceptor;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Presenter bound to a LoginView through ViewReference. It holds no request state of its own
 * beyond the view, the context and three optional callbacks.
 */
public class LoginPresenter extends ViewReference<LoginView> {
    /**
     * Own copy of the attached view, assigned in attachView. It is null until then, and every
     * validation message and response handler dereferences it.
     */
    private LoginView loginView;
    /**
     * Application or activity context from the constructor. It is used for resources, ApiFactory,
     * AppPreferences and analytics. Several methods also take a Context parameter that shadows
     * this field, so those methods write this.context where they mean the field.
     */
    private Context context;
    /**
     * Receives the outcome of the third-party login request. The response handler reads this field
     * when the reply arrives and calls it without a null check, so one must be stored by then.
     */
    private LoginCallback thirdLoginCallback;
    /**
     * Gets the prefix-list response re-serialized to JSON, and only for code "200".
     */
    private EmailCallback countryListCallback;
    /**
     * Optional listener for loadAccountInfo results. Both success and error paths skip it when it
     * is null.
     */
    private AccountInfoCallback accountInfoCallback;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(LoginView view) {
        // Stored before delegating to ViewReference, so the field and the base class refer to the
        // same view.
        this.loginView = view;
        super.attachView(view);
    }

    public void loginWithPassword(String userName, String pwd, View view) {
        // Both fields must be non-empty. Otherwise the view gets the localized message and no
        // request is made.
        if (StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(pwd)) {
            requestMobileLogin(userName, pwd, view);
        } else {
            loginView.showLoginMessage(context.getResources().getString(R.string.username_or_psd_null));
        }
    }

    public void requestMobileLogin(String mobile, String pwd, View view) {
        // Only null is rejected here. A direct call with empty strings still sends the request,
        // because the emptiness check lives in loginWithPassword.
        if (mobile != null && pwd != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("pwd", pwd);

            // retryWhen passes failures to RetryWithDelay, so onError only receives errors that
            // this policy stops retrying. The two compose steps attach lifecycle binding for the
            // current view and the scheduler setup from RxLifecycleHelper.
            ApiFactory.getTabTwoApi(context).mobile_login(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(
                            context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object o) {
                            // ApiSubscriber delivers an untyped Object. The cast relies on
                            // mobile_login emitting BaseBean<UserBean>.
                            BaseBean<UserBean> tmp = (BaseBean<UserBean>) o;
                            handleResponse(tmp);
                        }

                        public void handleResponse(BaseBean<UserBean> userBeanBaseBean) {
                            // The base subscriber sees the response first, before the code is
                            // examined.
                            super.onNext(userBeanBaseBean);
                            // Codes are compared as strings. Only "200" counts as success; any
                            // other code, for example "500", shows the server message as a login
                            // error and logs the error event.
                            switch (userBeanBaseBean.getCode()) {
                                case "200":
                                    UserBean userBean = userBeanBaseBean.getData();
                                    // Runs before the preferences are written, so everything
                                    // stored below is read from the bean after ContentStore has
                                    // handled it.
                                    ContentStore.getInstance().fillUserDefaults(userBean);

                                    AppPreferences.getInstance(context).setUserName(userBean.getUserName());
                                    AppPreferences.getInstance(context).setNickName(userBean.getNickName());
                                    AppPreferences.getInstance(context).setUserId(userBean.getUserID());
                                    AppPreferences.getInstance(context).setUserAvatar(userBean.getAvatar());
                                    AppPreferences.getInstance(context).setToken(userBean.getToken());
                                    // Password login stores nickname and phone as well. The
                                    // third-party path stores a user key instead and skips both.
                                    AppPreferences.getInstance(context).setPhone(userBean.getMobile());

                                    // The view is notified and account info is refreshed before
                                    // the success analytics event is logged.
                                    onLoginSuccess(userBeanBaseBean.getMessage(), userBean);
                                    AnalyticsTracker2.getInstance(context).logEvent("username_login_success");

                                    break;
                                default:
                                    loginView.showLoginError(userBeanBaseBean.getMessage());
                                    AnalyticsTracker2.getInstance(context).logEvent("username_login_error");
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // No extra handling; failures that survive the retry go straight to
                            // ApiSubscriber.
                            super.onError(t);
                        }
                    });
        }
    }

    /**
     * Shared success path for password login and the Facebook callback. It shows the server
     * message, hands the user to the view, starts a fresh account-info load, then tracks
     * "af_login" with the user id.
     */
    private void onLoginSuccess(String message, UserBean userBean) {
        loginView.showMessage(message);
        loginView.onLoginSuccess(userBean);

        refreshAccountInfo();
        AnalyticsTracker.getInstance().trackEventWithValue("af_login", userBean.getUserID(), context.getApplicationContext());
    }

    private void refreshAccountInfo() {
        loadAccountInfo();
    }

    public void registerByPhone(String phone, String pwd, String smsCode, Context context) {
        // The phone is checked first, so an empty phone reports the phone message even when
        // password and code are also empty.
        if (!StringUtils.isEmpty(phone)) {
            if (StringUtils.isNotEmpty(pwd) && StringUtils.isNotEmpty(smsCode)) {
                requestPhoneRegister(phone, pwd, smsCode, context);
            } else {
                loginView.showError(this.context.getString(R.string.incomplete_data));
            }
        } else {
            loginView.showError(this.context.getString(R.string.please_enter_a_valid_phone_number));
        }
    }

    public void registerByUsername(String userName, String pwd, Context context) {
        if (!StringUtils.isEmpty(userName))
        {
            if (StringUtils.isNotEmpty(pwd)) {
                requestUsernameRegister(userName, pwd, context);
            } else {
                loginView.showError(this.context.getString(R.string.incomplete_data));
            }
        } else {
            loginView.showError(this.context.getString(R.string.please_enter_a_valid_phone_number));
        }
    }

    /**
     * Registers an account with a phone number, password and SMS code.
     */
    public void requestPhoneRegister(String mobile, String pwd, String code, Context context) {
        if (mobile != null && pwd != null && code != null) {
            AnalyticsTracker2.getInstance(context).logEvent("register_phone");
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("pwd", pwd);
            params.put("code", code);
            // The request params are mobile, pwd and code.
            ApiFactory.getTabTwoApi(this.context).mobile_registered(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(this.context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object o) {
                            BaseBean tmp = (BaseBean) o;
                            handleResponse(tmp);
                        }

                        public void handleResponse(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // "200" is success: the phone number is tracked as the
                            // "af_in_register" value and the view gets onSmsLoginSuccess. Codes
                            // 282, 201, 287 and 405 all go to onSmsCodeSent, each logged under its
                            // own label. "203" and any unlisted code show the message through
                            // showError. Every branch logs a result under "register_phone".
                            switch (baseBean.getCode()) {
                                case "200":
                                    AnalyticsTracker.getInstance().trackEventWithValue("af_in_register", mobile, LoginPresenter.this.context.getApplicationContext());

                                    loginView.onSmsLoginSuccess(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("success", "register_phone");
                                    break;
                                case "283 ":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("phone_isused:" + baseBean.getMessage(), "register_phone");
                                    break;
                                case "282":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("only_account:" + baseBean.getMessage(), "register_phone");
                                    break;
                                case "201":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("email_exist:" + baseBean.getMessage(), "register_phone");
                                    break;
                                case "287":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("want_device:" + baseBean.getMessage(), "register_phone");
                                    break;
                                case "405":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("rep_submit:" + baseBean.getMessage(), "register_phone");
                                    break;
                                case "203":
                                    loginView.showError(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("code_error:" + baseBean.getMessage(), "register_phone");
                                    break;
                                default:
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("fail:" + baseBean.getMessage(), "register_phone");
                                    loginView.showError(baseBean.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });

        } else {
            // Reached when any argument is null. Only a debug log is written and the view is not
            // told.
            Logger.d("EmailRegister() some parameter is null", new Object[0]);
        }
    }

    /**
     * Same flow and code table as requestPhoneRegister, but the only params are userName and pwd.
     * Results are logged under "register_userName", and the username is the "af_in_register" value
     * on success.
     */
    public void requestUsernameRegister(String userName, String pwd, Context context) {
        if (userName != null && pwd != null) {
            // Uses the Context parameter, not the field, like the phone variant.
            AnalyticsTracker2.getInstance(context).logEvent("register_userName");
            HashMap<String, String> params = new HashMap<>();
            params.put("userName", userName);
            params.put("pwd", pwd);
            ApiFactory.getTabTwoApi(this.context).user_registered(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(this.context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object o) {
                            BaseBean tmp = (BaseBean) o;
                            handleResponse(tmp);
                        }

                        public void handleResponse(BaseBean baseBean) {
                            super.onNext(baseBean);
                            switch (baseBean.getCode()) {
                                case "200":
                                    AnalyticsTracker.getInstance().trackEventWithValue("af_in_register", userName, LoginPresenter.this.context.getApplicationContext());

                                    loginView.onSmsLoginSuccess(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("success", "register_userName");
                                    break;
                                case "283 ":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("phone_isused:" + baseBean.getMessage(), "register_userName");
                                    break;
                                case "282":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("only_account:" + baseBean.getMessage(), "register_userName");
                                    break;
                                case "201":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("email_exist:" + baseBean.getMessage(), "register_userName");
                                    break;
                                case "287":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("want_device:" + baseBean.getMessage(), "register_userName");
                                    break;
                                case "405":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("rep_submit:" + baseBean.getMessage(), "register_userName");
                                    break;
                                case "203":
                                    loginView.showError(baseBean.getMessage());
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("code_error:" + baseBean.getMessage(), "register_userName");
                                    break;
                                default:
                                    AnalyticsTracker2.getInstance(LoginPresenter.this.context).logResult("fail:" + baseBean.getMessage(), "register_userName");
                                    loginView.showError(baseBean.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });

        } else {
            // Null arguments only produce a debug log; the view stays unaware.
            Logger.d("EmailRegister() some parameter is null", new Object[0]);
        }
    }


    // ------------ sms login -------------------
    public void sendSmsCode(String mobile, String prefix, View view) {
        // Only the phone is checked here. The prefix is passed on unchanged even when null, and
        // the type is fixed to "1" for this flow.
        if (!StringUtils.isEmpty(mobile)) {
            requestMobileCodeIfValid(mobile, "1", prefix);
        } else {
            loginView.showError(context.getString(R.string.phone_number_is_empty));
        }
    }

    /**
     * Entry into the third-party chain. The arguments pass through loginWithThirdPartyIfValid and
     * then loginWithThirdParty, and both run the same non-null check.
     */
    private void forwardThirdPartyLogin(String platform, String id, String name, String token,
                                        String info) {
        loginWithThirdPartyIfValid(platform, id, name, token, info);
    }

    /**
     * Only the access token from the Facebook result is used. The profile is fetched separately
     * before anything reaches the backend.
     */
    public void loginWithFacebook(LoginResult loginResult) {
        requestFacebookProfile(loginResult.getAccessToken());
    }

    private void requestFacebookProfile(final AccessToken token) {
        // The callback runs when the asynchronous Graph "me" request finishes. All further steps
        // of the Facebook flow start from there.
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object,
                                            GraphResponse response) {
                        Gson gson = new Gson();
                        // A null profile object ends the flow with only an analytics result. The
                        // view gets no message.
                        if (object != null) {
                            AnalyticsTracker2.getInstance(context).logResult("success", "facebook_authorization");

                            // Gson maps the profile JSON onto FacebookUser, which supplies the id
                            // and name sent to the backend.
                            FacebookUser user = gson.fromJson(object.toString(), FacebookUser.class);
                            // The Facebook access token string goes in as the token argument. The
                            // info argument is the profile JSON with every backslash removed, so
                            // an escaped slash "\/" becomes "/".
                            forwardThirdPartyLogin("facebook",
                                    user.getId(), user.getName(),
                                    token.getToken(),
                                    object.toString().replace("\\", ""));

                            // Installed just after the backend request is started. The response
                            // handler reads thirdLoginCallback only when the reply arrives, so it
                            // uses whatever callback is stored at that point.
                            setThirdLoginCallback(new LoginCallback() {
                                @Override
                                public void onLoginSuccess(String message, UserBean user) {
                                    // The current account is marked "facebook" before the shared
                                    // success path runs.
                                    AppPreferences.getInstance(context).setCurrentAccount("facebook");
                                    LoginPresenter.this.onLoginSuccess(message, user);

                                    AnalyticsTracker2.getInstance(context).logResult("success", "facebook_login");
                                }

                                @Override
                                public void onLoginError(String message) {
                                    AnalyticsTracker2.getInstance(context).logResult("fail:" + message, "facebook_login");

                                    // Backend failures on this path log "fail:" plus the message,
                                    // then show it as a login error.
                                    loginView.showLoginError(message);
                                }
                            });

                        } else {
                            AnalyticsTracker2.getInstance(context).logResult("object_is_null", "facebook_authorization");
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // The Graph fields requested for the profile. The whole returned object later becomes the
        // info parameter.
        parameters.putString("fields", "id,name,picture,gender,locale,link,age_range,timezone,verified,email,cover");
        request.setParameters(parameters);
        // Parameters must be set before this call, because executeAsync sends the request with the
        // bundle as it is at that moment.
        request.executeAsync();
    }

    public void requestMobileCode(String mobile, String type, String prefix) {
        // Mobile and type must be non-null. The prefix is not checked, and HashMap accepts a null
        // value for it.
        if (mobile != null && type != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("type", type);
            params.put("prefix", prefix);
            ApiFactory.getTabTwoApi(context).mobile_code(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(
                            context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object o) {
                            BaseBean tmp = (BaseBean) o;
                            handleResponse(tmp);
                        }

                        public void handleResponse(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // "200" is routed to onSmsError and "201" to onSmsCodeSent, each with
                            // the server message. Any other code reaches only the base subscriber,
                            // and the view gets nothing.
                            switch (baseBean.getCode()) {
                                case "200":
                                    loginView.onSmsError(baseBean.getMessage());
                                    break;
                                case "201":
                                    loginView.onSmsCodeSent(baseBean.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        } else {
            Logger.d("phone or type is null", new Object[0]);
        }
    }


    /**
     * Logs in with a third-party account.
     */
    public void loginWithThirdParty(String type, final String id, final String name, final String token, final String info) {
        // The request is built only when ContentStore.allNonNull accepts all five arguments.
        // Otherwise a debug line is logged.
        boolean allNotNull =
                ContentStore.getInstance().allNonNull(type, id, name, token, info);
        if (allNotNull) {
            // The device's ANDROID_ID setting is read here, then combined into the signature
            // below.
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Starts empty. If hashing or encryption throws, the stack trace is printed and the
            // request is still sent with this initial fs value.
            String fs = "";
            // Request signature built from the account id and the device id
            try {
                // The signature is the hash of the account id, the device id, a decoded constant
                // and SignInterceptor.timestamp, concatenated in that order. That hash is then
                // encrypted with the key decoded from Params.value7. Because the timestamp is part
                // of the input, the value changes with it.
                fs = CryptoUtil.encrypt(Hasher.hash(id + androidId
                        + StringDecoder.decode("0x5c,0x80,0xc6,0x41,0x6c,0xe8,0xce,0xe8,0x8c,0xfc,0xce,0x8c,0xfa,0x28,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f")
                        + SignInterceptor.timestamp), StringDecoder.decode(Params.value7));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The params sent are id, name, info and the fs signature.
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("name", name);
            params.put("info", info);
            params.put("fs", fs);

            // With no attached view the request is skipped silently, and no callback ever fires
            // for this attempt.
            if (getView() != null) {
                ApiFactory.getTabTwoApi(context).userLoginWithThird(params)
                        .retryWhen(new RetryWithDelay(3, 2))
                        .compose(RxLifecycleHelper.bindLifecycle(getView()))
                        .compose(RxLifecycleHelper.applySchedulers())
                        .subscribe(new ApiSubscriber(
                                context, ApiRequestConfig.defaultConfig(), false, true) {
                            @Override
                            public void onNext(Object o) {
                                // Unchecked cast. It relies on userLoginWithThird emitting
                                // BaseBean<UserBean>.
                                BaseBean<UserBean> tmp = (BaseBean<UserBean>) o;
                                handleResponse(tmp);
                            }

                            public void handleResponse(BaseBean<UserBean> userBeanBaseBean) {
                                super.onNext(userBeanBaseBean);
                                // "200" is the only success. "400", "500" and every other code
                                // share the error branch.
                                switch (userBeanBaseBean.getCode()) {
                                    case "200":
                                        UserBean userBean = userBeanBaseBean.getData();
                                        ContentStore.getInstance().fillUserDefaults(userBean);
                                        AppPreferences.getInstance(context).setUserName(userBean.getUserName());
                                        AppPreferences.getInstance(context).setUserId(userBean.getUserID());
                                        AppPreferences.getInstance(context).setUserAvatar(userBean.getAvatar());
                                        AppPreferences.getInstance(context).setToken(userBean.getToken());
                                        // Third-party login stores the user key but not the
                                        // nickname or phone that password login stores.
                                        AppPreferences.getInstance(context).setUserKey(userBean.getUserKey());

                                        // The stored callback decides what follows. For Facebook
                                        // it marks the account and calls the shared
                                        // onLoginSuccess.
                                        thirdLoginCallback.onLoginSuccess(userBeanBaseBean.getMessage(), userBean);
                                        break;
                                    case "400":
                                    case "500":
                                    default:
                                        thirdLoginCallback.onLoginError(userBeanBaseBean.getMessage());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        });
            }

        } else {
            Logger.d("loginWithThird some parameter is null", new Object[0]);
        }
    }

    /**
     * Public null guard for the SMS code request. The prefix is forwarded without a check.
     */
    public void requestMobileCodeIfValid(String mobile, String type, String prefix) {
        if (mobile != null && type != null) {
            requestMobileCode(mobile, type, prefix);
        } else {
            Logger.d("phone or type is null", new Object[0]);
        }
    }

    /**
     * Guard used by forwardThirdPartyLogin. loginWithThirdParty repeats the same check, so a
     * direct call to it is guarded as well.
     */
    public void loginWithThirdPartyIfValid(String type, final String id, final String name,
                                           final String token, final String info) {
        boolean allNotNull =
                ContentStore.getInstance().allNonNull(type, id, name, token, info);
        if (allNotNull) {
            loginWithThirdParty(type, id, name, token, info);
        } else {
            Logger.d("loginWithThird some parameter is null", new Object[0]);
        }
    }

    // ------------------- start account --------------

    /**
     * 加载账户信息
     */
    public void loadAccountInfo() {
        // Sent with an empty param map; no user fields are added in this method.
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getTaskApi(context).userintegralacountinfo(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber
                        (context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object o) {
                        BaseBean<AccountInfoBean> tmp = (BaseBean<AccountInfoBean>) o;
                        handleResponse(tmp);
                    }

                    public void handleResponse(BaseBean<AccountInfoBean> userBeanBaseBean) {
                        super.onNext(userBeanBaseBean);
                        switch (userBeanBaseBean.getCode()) {
                            case "200":
                                AccountInfoBean accountInfoBean = userBeanBaseBean.getData();

                                // The account info is saved before the callback runs, so a
                                // listener that reads preferences sees the new values.
                                AppPreferences.getInstance(context).saveAccountInfo(accountInfoBean);
                                if (accountInfoCallback != null)
                                    accountInfoCallback.onAccountInfo(accountInfoBean);
                                break;

                            default:
                                // Any non-"200" code passes only the server message to the
                                // listener, if one is set.
                                if (accountInfoCallback != null)
                                    accountInfoCallback.onAccountInfoError(userBeanBaseBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 国家列表
     */
    public void loadCountryCodes(String token) {
        if (token != null && token != null) {
            requestCountryCodes(token);
        } else {
            Logger.d("phone or type is null", new Object[0]);
        }
    }

    /**
     * Requests the prefix list with the token as the only param, using the same retry, lifecycle
     * and scheduler chain as the other calls.
     */
    private void requestCountryCodes(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiFactory.getTabTwoApi(context).prefix_list(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(
                        context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object o) {
                        BaseBean<CoutryBean> tmp = (BaseBean<CoutryBean>) o;
                        handleResponse(tmp);
                    }

                    public void handleResponse(BaseBean<CoutryBean> baseBean) {
                        super.onNext(baseBean);
                        // The whole response, code and message included, is turned back into a
                        // JSON string for onEmailResult. Non-"200" codes produce no callback.
                        Gson gson = new Gson();
                        switch (baseBean.getCode()) {
                            case "200":
                                if (countryListCallback != null) {
                                    countryListCallback.onEmailResult(gson.toJson(baseBean));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The stored listener is read when a later prefix-list response arrives. Replacing it changes
     * who receives pending results.
     */
    public void setCountryListCallback(EmailCallback countryListCallback) {
        this.countryListCallback = countryListCallback;
    }

    /**
     * Must be set before a third-party login response arrives, since that handler calls it without
     * a null check. loginWithFacebook sets it on every profile fetch that succeeds.
     */
    public void setThirdLoginCallback(LoginCallback thirdLoginCallback) {
        this.thirdLoginCallback = thirdLoginCallback;
    }
}
