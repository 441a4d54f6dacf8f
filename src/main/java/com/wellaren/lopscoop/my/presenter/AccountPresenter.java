/*
 * Drives the account screens by sending account requests to the server and routing each answer
 * either straight to the attached AccountInfoView or to one of six optional listener callbacks set
 * through the setters. Every request follows the same path: a parameter map is built, the call
 * goes through ApiFactory with RetryWithDelay(3, 2) and the two RxLifecycleHelper transformers,
 * and the result lands in an ApiSubscriber whose onNext branches on the string code, with "200"
 * treated as success. attachView has to come first, since each request reads the stored view.
 * Listeners are read only when an answer arrives, so one may be set after its request is sent. A
 * successful withdrawal reloads the account info and shows it on the view.
 */
package com.wellaren.lopscoop.my.presenter;

import android.view.View;

import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback.AccountInfoCallback;
import com.wellaren.lopscoop.my.callback.EmailCallback;
import com.wellaren.lopscoop.my.callback.MessageCallback;
import com.wellaren.lopscoop.my.callback.MobileCodeCallback;
import com.wellaren.lopscoop.my.callback.NoticesCallback;
import com.wellaren.lopscoop.my.callback.TimerCallback;
import com.wellaren.lopscoop.my.callback2.AccountInfoView;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ConfigInfoBean;
import com.wellaren.net.bean.CoutryBean;
import com.wellaren.net.bean.NoticesBean;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class AccountPresenter extends ViewReference<AccountInfoView> {
    /**
     * Same object passed to attachView; the request builders and the withdraw callbacks use it
     * directly instead of going through getView(), and it stays null until attachView runs.
     */
    AccountInfoView accountInfoView;

    public void setAccountListener(AccountInfoCallback accountListener) {
        this.accountListener = accountListener;
    }

    /**
     * Receives the outcome of loadAccountInfo; when it is null, a "200" answer is still saved to
     * preferences but nobody is told.
     */
    private AccountInfoCallback accountListener;

    public void setNoticeListener(NoticesCallback noticeListener) {
        this.noticeListener = noticeListener;
    }

    /**
     * Receives the notice list from loadNotices; with no listener set, the list is dropped.
     */
    private NoticesCallback noticeListener;

    public void setWithdrawListener(TimerCallback withdrawListener) {
        this.withdrawListener = withdrawListener;
    }

    /**
     * Read in requestWithdraw's answer without a null check, so it has to be set before that
     * answer arrives; submitWithdraw sets it right after sending.
     */
    private TimerCallback withdrawListener;

    public void setBindMobileListener(MessageCallback bindMobileListener) {
        this.bindMobileListener = bindMobileListener;
    }

    /**
     * Gets every bind-mobile answer, whatever its code, serialized to JSON.
     */
    private MessageCallback bindMobileListener;

    public void setMobileCodeListener(MobileCodeCallback mobileCodeListener) {
        this.mobileCodeListener = mobileCodeListener;
    }

    /**
     * Told whether the server reports the verification code as sent (code "200") or not (any other
     * code), with the server message.
     */
    private MobileCodeCallback mobileCodeListener;

    public void setCountryListener(EmailCallback countryListener) {
        this.countryListener = countryListener;
    }

    /**
     * Receives the prefix_list answer as JSON through onEmailResult, and only for code "200".
     */
    private EmailCallback countryListener;


    @Override
    public void attachView(AccountInfoView mvpView) {
        super.attachView(mvpView);
        // This must run before any request method, because every request reads
        // accountInfoView.getContext2().
        accountInfoView = mvpView;
    }


    /**
     * sign is not used. The withdraw listener is registered after the request is sent; the answer
     * reaches it.
     */
    private void submitWithdraw(String amount, String sign) {
        requestWithdraw(amount);
        // Both outcomes of the withdrawal arrive here: onTimerStart for code "200", and
        // onTimerTick with code 47 for any other code.
        setWithdrawListener(new TimerCallback() {
            @Override
            public void onTimerStart() {
                // The account request is sent before its listener is set; the listener is read
                // only when the answer returns, so the fresh account still reaches
                // showAccountInfo. Any account listener set elsewhere is replaced.
                loadAccountInfo();
                setAccountListener(new AccountInfoCallback() {
                              @Override
                              public void onAccountInfo(AccountInfoBean accountInfo) {
                                    accountInfoView.showAccountInfo(accountInfo);
                              }

                              // Errors from the reload are ignored; the success message below is
                              // shown anyway.
                              @Override
                              public void onAccountInfoError(String error) {

                              }
                          }
                );
                // Shown as soon as the withdrawal answer is "200", without waiting for the account
                // reload to finish.
                accountInfoView.showMessage("Application for withdrawal is successful");
            }

            @Override
            public void onTimerTick(String message, int code) {
                // requestWithdraw passes 47 for every non-200 answer, so only withdrawal failures
                // show a message here.
                if (code == 47) {
                    // Concatenating with "" turns a null server message into the text "null"
                    // instead of passing null to showMessage.
                    accountInfoView.showMessage("" + message);
                }
            }
        });
    }

    /**
     * The request runs asynchronously; the caller learns the outcome only through messages on the
     * view and, on success, a refreshed account display.
     */
    public void withdraw(String amount, String sign) {
        submitWithdraw(amount, sign);
    }

    /**
     * 发送提现申请
     */
    public void requestWithdraw(String amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", amount);
        // Only the amount goes into the map; no token or sign is sent with this request.
        ApiFactory.getTaskApi(accountInfoView.getContext2()).withdrawcash(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<ConfigInfoBean>>(accountInfoView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<ConfigInfoBean> value) {
                        super.onNext(value);
                        switch (value.getCode()) {
                            case "200":
                                ConfigInfoBean configBean = value.getData();
                                // The withdrawal answer carries app config: it is saved with the
                                // value 47, and its task rate is pushed into ContentStore before
                                // the listener hears of success.
                                AppPreferences.getInstance(accountInfoView.getContext2()).saveConfig(configBean, 47);
                                TaskRateBean tasks = configBean.getTaskRate();
                                ContentStore.getInstance().updateTaskStatus(tasks);
                                withdrawListener.onTimerStart();
                                break;
                            default:
                                // Any code other than "200" becomes a tick with code 47, which the
                                // listener set in submitWithdraw shows as a message.
                                withdrawListener.onTimerTick(value.getMessage(), 47);
                                break;
                                }
                                ;
                                }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are left to ApiSubscriber; no listener is called, so
                        // the view gets neither a success nor a failure message from this
                        // presenter.
                        super.onError(e);
                    }
                });

}


    /**
     * 获取用户账户信息
     *
     */
    public void loadAccountInfo() {
            // The account request is sent with an empty parameter map.
            HashMap<String, String> map = new HashMap<>();
            ApiFactory.getTaskApi(accountInfoView.getContext2()).userintegralacountinfo(map)
        .retryWhen(new RetryWithDelay(3, 2))
        .compose(RxLifecycleHelper.bindLifecycle(getView()))
        .compose(RxLifecycleHelper.applySchedulers())
        .subscribe(new ApiSubscriber<BaseBean<AccountInfoBean>>(accountInfoView.getContext2(),ApiRequestConfig.defaultConfig(), false, true) {
            @Override
            public void onNext(BaseBean<AccountInfoBean> value) {
                super.onNext(value);
                switch (value.getCode()) {
                    case "200":
                        AccountInfoBean account = value.getData();
                        // The account is saved before the listener runs, so code reading
                        // preferences from the listener already sees the new values.
                        AppPreferences.getInstance(accountInfoView.getContext2()).saveAccountInfo(account);
                        if (accountListener != null) {
                            accountListener.onAccountInfo(account);
                        }
                        break;
                    default:
                        if (accountListener != null) {
                            accountListener.onAccountInfoError(value.getMessage());
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

            }



    /**
     * 获取app通知
     */
    public void loadNotices() {
        HashMap<String, String> map = new HashMap<>();
        ApiFactory.getTabTwoApi(accountInfoView.getContext2()).noticeList(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<NoticesBean>>(accountInfoView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
            @Override
            public void onNext(BaseBean<NoticesBean> value) {
                super.onNext(value);
                switch (value.getCode()) {
                    case "200":
                        List<NoticesBean.Notices> notices = value.getData().getNotices();
                        // A "200" answer whose notice list is null ends here without calling the
                        // listener.
                        if (notices == null)
                            return;
                        if (noticeListener != null) {
                            noticeListener.onNotices(notices);
                        }
                        break;
                    // Non-200 notice answers are ignored.
                    default:

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

            }

    public void bindMobile(String token,String type, String phone) {
        // All three arguments are required; a null one is only logged, and no request is made.
        if (token == null || type == null  || phone == null) {
            Logger.d("phone or type is null", new Object[0]);
            return;
        }

        requestBindMobile(token, type, phone);

    }

    private void requestBindMobile(String token, String type,String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mobile", type);
        map.put("vercode", phone);

        ApiFactory.getTabTwoApi(accountInfoView.getContext2()).bindmobile(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Object>>(accountInfoView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Object> value) {
                        super.onNext(value);
                        Gson gson = new Gson();
                        // "200" falls through into default, so the listener gets every answer as
                        // Gson JSON and has to read the code itself.
                        switch (value.getCode()) {
                            case "200":
                            default:
                                if (bindMobileListener != null) {
                                    bindMobileListener.onMessage(gson.toJson(value));
                                }
                                break;
                        }
                                    ;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }


    public void requestMobileCode(String token, String type, String phone, View clickView) {
        // Only token and type are required; a null phone still goes out, stored in the map as a
        // null value.
        if (token == null || type == null ) {
            Logger.d("phone or type is null", new Object[0]);
            return;
        }

        sendMobileCode(token, type, phone, clickView);
    }

    private void sendMobileCode(String token, String type, String phone, View clickView) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("prefix", phone);


        ApiFactory.getTabTwoApi(accountInfoView.getContext2()).mobile_code(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>(accountInfoView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean value) {
                        super.onNext(value);
                        Gson gson = new Gson();
                        switch (value.getCode()) {
                            case "200":
                                if (mobileCodeListener != null) {
                                    mobileCodeListener.onMobileCodeSent(value.getMessage());
                                }
                                break;
                            // Code "201" and every other non-200 code both reach
                            // onMobileCodeFailed with the server message.
                            case "201":
                                if (mobileCodeListener != null) {
                                    mobileCodeListener.onMobileCodeFailed(value.getMessage());
                                }
                                break;
                            default:
                                if (mobileCodeListener != null) {
                                    mobileCodeListener.onMobileCodeFailed(value.getMessage());
                                }
                                break;
                        }
                                    ;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }


    public void loadCountryCodes(String token) {
        // A null token is only logged, and no country-code request is made.
        if (token == null || token == null ) {
            Logger.d("phone or type is null", new Object[0]);
            return;
        }

        requestCountryCodes(token);
    }

    private void requestCountryCodes(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);

        ApiFactory.getTabTwoApi(accountInfoView.getContext2()).prefix_list(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<CoutryBean>>(accountInfoView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<CoutryBean> value) {
                        super.onNext(value);
                        Gson gson = new Gson();
                        // Only "200" answers reach the listener, as the whole answer serialized
                        // with Gson; other codes are dropped without notice.
                        switch (value.getCode()) {
                            case "200":
                                if (countryListener != null) {
                                    countryListener.onEmailResult(gson.toJson(value));
                                }
                                break;
                            default:
                                break;
                        }
                                    ;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

                        }

}
