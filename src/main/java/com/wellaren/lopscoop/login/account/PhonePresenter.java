/*
 * Drives the phone-number screens of the login flow: it checks input, requests a verification
 * code, submits a password reset with that code, and loads the list of phone prefixes. Each public
 * entry point checks its arguments. A private request method then builds a parameter map and runs
 * the API call through retry, lifecycle binding to the attached view and scheduler setup. Answers
 * are routed by their code string to a LoginErrorView method or, for the prefix list, to the
 * EmailCallback set through setProfile. attachView must come before any request, because the
 * handlers call loginErrorView directly.
 */
package com.wellaren.lopscoop.login.account;

import android.content.Context;
import android.view.View;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.login.view.LoginErrorView;
import com.wellaren.lopscoop.my.callback.EmailCallback;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.http.ApiFactory;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class PhonePresenter extends ViewReference<LoginErrorView> {


    private Context context;
    /**
     * Set only by attachView and read by every response handler, so it must be non-null before an
     * answer arrives.
     */
    private LoginErrorView loginErrorView;
    /**
     * Optional; while it is null, prefix-list answers are dropped.
     */
    private EmailCallback profile;


    /**
     * 构造
     *
     * @param context {@link #context}
     */
    public PhonePresenter(Context context) {
        // Used for resource strings, toasts and the API factory, and handed to every
        // ApiSubscriber.
        this.context = context;
    }


    /**
     * 设置View
     *
     * @param view MVP模式中的 V(View) {@link LoginErrorView}
     */
    @Override
    public void attachView(LoginErrorView view) {
        // Both copies must be set: the handlers use loginErrorView, while the lifecycle binding reads
        // getView() from the base class.
        this.loginErrorView = view;
        super.attachView(view);
    }


    //通过手机获取验证码
    public void sendPhoneCode( String account, String mobileselectvalue,View action){


        // The request goes out only when a phone number was entered; otherwise the
        // "enter a valid phone number" error is shown. Type "2" is the fixed code type sent for
        // this flow.
        if (!StringUtils.isPhoneEmpty(account)) {
            PhonePresenter.this.sendMobileCode(account,"2",mobileselectvalue,action);
        } else {
            loginErrorView.showError(context.getString(R.string.please_enter_a_valid_phone_number));
        }
    }

    //通过手机号重置密码
    public void submitNewPassword(String phone, String password, String code,View action) {
        // All three checks must pass before anything happens; an empty phone number, password or
        // code returns with no message.
        if (!StringUtils.isPhoneEmpty(phone) && StringUtils.isNonEmpty(password) && StringUtils.isNonEmpty(code)) {

            // Lengths 6 to 20 inclusive go on. For example, 5 or 21 characters return with no
            // message, while 6 or 20 pass.
            if (password.length() < 6 || password.length() > 20) {
                return;
            }

            // The content rule comes from StringUtils.isValidPassword; failing it shows a toast
            // instead of sending.
            if (StringUtils.isValidPassword(password)) {
                // Argument order matters here: code fills resetPassword's second slot, which
                // becomes the "code" field, and password fills the third, which becomes "pwd".
                resetPassword(phone,code,password,action);
            } else {
                ToastUtil.show(context, "password elment error!");
            }

        }

    }


 //*********************************重置密码********************************************
/*
* 根据手机号修改密码
 ***/
    public void resetPassword(String email, String passwordresetting,String assignedpassword,View action) {

        // Null arguments are only logged; the user sees nothing.
        if (email != null && passwordresetting != null && assignedpassword != null) {
            requestResetPassword(email, passwordresetting, assignedpassword,action);
        } else {
            Logger.d("ResetPasswordByEmail() some parameter is null");
        }
    }

    private void requestResetPassword(String email, String code,String pwd,View action) {
        // The keys are the field names the reset endpoint receives; the first argument is sent as
        // "mobile".
        final HashMap<String, String> map = new HashMap<>();
        map.put("mobile", email);
        map.put("code",code);
        map.put("pwd",pwd);
        // retryWhen sits directly on the API call, so RetryWithDelay decides on resubscribing the
        // call itself. bindLifecycle is given getView(), which attachView must have set.
        ApiFactory.getOtherApi(context).reset_password_by_mobile(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object o) {
                        // This is an unchecked cast; the body is read only through getCode and
                        // getMessage.
                        BaseBean<String> baseBean = (BaseBean<String>) o;
                        handleResponse(baseBean);
                    }

                    private void handleResponse(BaseBean baseBean) {
                        // The base subscriber's onNext runs before the code-specific branch.
                        super.onNext(baseBean);

                        // Codes are compared as strings: "200" goes to showError3, "500" to
                        // showInfo, and "400" or any other code to showError.
                        switch (baseBean.getCode()) {
                            case "200":
                                loginErrorView.showError3(baseBean.getMessage());
                                break;
                            case "400":
                                loginErrorView.showError(baseBean.getMessage());
                                break;
                            case "500":
                                loginErrorView.showInfo(baseBean.getMessage());
                                break;
                            default:
                                loginErrorView.showError(baseBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are left entirely to ApiSubscriber; no view method is called
                        // here.
                        super.onError(throwable);
                    }
                });
    }




 /*
 * 通过手机号获取验证码
 ***/
    public void sendMobileCode(String phone, String type,String prefix,View action) {

        // prefix is not checked, so a null prefix goes into the map as a null value.
        if (phone != null && type != null) {
            requestMobileCode(phone, type,prefix,action);
        } else {
            Logger.d("phone or type is null");
        }
    }
    private void requestMobileCode(String mobile, String type,String prefix,View action) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("prefix",prefix);
        // This uses the same retry, lifecycle and scheduler chain as the reset request, but on the
        // tab-two API.
        ApiFactory.getTabTwoApi(context).mobile_code(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object o) {
                        BaseBean<String> baseBean = (BaseBean<String>) o;
                        handleResponse(baseBean);
                    }

                    private void handleResponse(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Only "200" (showWarning) and "201" (showInfo) reach the view; any other
                        // code is dropped without a message.
                        switch (baseBean.getCode()) {
                            case "200":
                                loginErrorView.showWarning(baseBean.getMessage());
                                break;
                            case "201":
                                loginErrorView.showInfo(baseBean.getMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /*
* 获取手机号前缀列表
***/
    public void loadPrefixList(String token) {


        if (token != null && token != null) {
            requestPrefixList(token );
        } else {
            Logger.d("phone or type is null");
        }
    }
    private void requestPrefixList(String token ) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("token", token);

        // The token is the only parameter of the prefix-list request.
        ApiFactory.getTabTwoApi(context).prefix_list(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object o) {
                        BaseBean<CoutryBean> baseBean = (BaseBean<CoutryBean>) o;
                        handleResponse(baseBean);
                    }

                    private void handleResponse(BaseBean<CoutryBean> baseBean) {
                        super.onNext(baseBean);

                        // Only "200" produces output, and it does so only when a callback is set.
                        // A new Gson is built for each answer, and other codes end silently.
                        switch (baseBean.getCode()) {
                            case "200":
                                if (profile != null) {
                                    profile.onEmailResult(new com.google.gson.Gson().toJson(baseBean));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Receives the prefix list as the JSON of the whole answer.
     */
    public void setProfile(EmailCallback profile) {
        this.profile = profile;
    }


}
