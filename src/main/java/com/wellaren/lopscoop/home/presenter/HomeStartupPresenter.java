/*
 * Runs the home screen's startup requests and applies their results to shared app state. Each
 * request follows the same chain: an ApiFactory call with a parameter map, retried through
 * RetryWithDelay(3, 2), bound to the lifecycle of getView() at the moment it is built, and moved
 * onto the helper's schedulers. An ApiSubscriber then casts each result to BaseBean and passes it
 * to handleResponse, which calls super.onNext before checking the code string. Results land in
 * AppPreferences, static fields of AdStrategyManager, AppFlags and MainActivity, and in files
 * written by FileObjectStore.
 */
package com.wellaren.lopscoop.home.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.contract.HomeView;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.AdStrategyBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.common.AppFlags;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.SignInterceptor;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getView() from ViewReference supplies the lifecycle that every request here is bound to.
 */
public class HomeStartupPresenter extends ViewReference<HomeView> {
    /**
     * Used for every request, preference and analytics call, and held for the presenter's whole
     * life.
     */
    private Context mContext;

    public HomeStartupPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
    }

    /**
     * 设备注册
     */
    public void registerDevice() {
        // Runs only until the server has accepted the device once, since a 200 or 282 answer sets
        // the registered flag and later calls skip the request.
        if (!AppPreferences.getInstance(mContext).isRegistered()) {
            HashMap<String, String> paramsMap = new HashMap<>();
            ApiFactory.getOtherApi(mContext).deviceregister(paramsMap).retryWhen(new RetryWithDelay(3, 2)).compose(RxLifecycleHelper.bindLifecycle(getView())).compose(RxLifecycleHelper.applySchedulers()).subscribe(new ApiSubscriber(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseBean) o);
                }

                public void handleResponse(BaseBean basebean) {
                    super.onNext(basebean);
                    // Both 200 and 282 count as registered; any other code leaves the flag false,
                    // so the next call tries again.
                    if (basebean.getCode().equals("200") || basebean.getCode().equals("282")) {
                        AppPreferences.getInstance(mContext).setRegistered(true);
                    }
                }

                // Failures get only ApiSubscriber's own handling, and the flag stays unset.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * Starts the strategy config with the current token, then the picture codes. The two requests
     * run independently, so their results may arrive in either order.
     */
    public void start(Context context) {
        loadStrategyConfig(TabLayoutHelper.getToken());
        loadPicCode();
    }

    /**
     * 获取广告策略配置
     */
    public void loadAdConfig() {
        HashMap<String, String> paramsMap = new HashMap<>();
        ApiFactory.getAdsApi(mContext).sdk_ad_config(paramsMap).retryWhen(new RetryWithDelay(3, 2)).compose(RxLifecycleHelper.bindLifecycle(getView())).compose(RxLifecycleHelper.applySchedulers()).subscribe(new ApiSubscriber(mContext, ApiRequestConfig.defaultConfig(), false, true) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean<AdStrategyBean> adStrategyBeanBaseBean) {
                super.onNext(adStrategyBeanBaseBean);
                // Only code 200 is acted on; every other code stops after the base handling.
                switch (adStrategyBeanBaseBean.getCode()) {
                    case "200":
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {
                            // The typed bean is serialized back to JSON and its "data" object
                            // parsed again as AdStrategyBean. A missing or non-object "data"
                            // throws JSONException, which is printed, and the static strategy is
                            // left as it was.
                            jsonObject = new JSONObject(gson.toJson(adStrategyBeanBaseBean));
                            String json = String.valueOf(jsonObject.getJSONObject("data"));
                            AdStrategyManager.adStrategy = gson.fromJson(json, AdStrategyBean.class);
                            FileObjectStore.saveObject(AdStrategyManager.adStrategy, "adStrategyBean");
                            AdStrategyManager.getInstance(mContext).loadStrategy();

                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * 上报推荐人信息
     */
    public void submitReferrer(String setting, String referrer) {
        // Nothing is sent unless both the token and the referrer are present.
        if (setting != null && referrer != null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("token", setting);
            paramsMap.put("rf", referrer + "");
            // String concatenation turns a null signedParams into the text "null" rather than
            // failing.
            paramsMap.put("ps", SignInterceptor.signedParams + "");
            ApiFactory.getOtherApi(mContext).gp_dl(paramsMap).retryWhen(new RetryWithDelay(3, 2)).compose(RxLifecycleHelper.bindLifecycle(getView())).compose(RxLifecycleHelper.applySchedulers()).subscribe(new ApiSubscriber(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseBean) o);
                }

                public void handleResponse(BaseBean basebean) {
                    super.onNext(basebean);
                    switch (basebean.getCode()) {
                        case "200":
                            AnalyticsTracker2.getInstance(mContext).logToggle("reFerrerConfigSuccess");
                            // Setting first-open to "1" stops recoverReferrer from sending again,
                            // since it acts only while the value is "0". Any other code leaves
                            // both flags as they are, so a later launch retries.
                            AppPreferences.getInstance(mContext).setIsFirstOpen("1");
                            AppPreferences.getInstance(mContext).setReferrer(false);
                            break;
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
    }

    /**
     * 查询上次启动是否是GP市场无法上报跳转
     */

    public void recoverReferrer() {
        // Resends a referrer report that never succeeded. Only while first-open is still "0" and a
        // campaign is stored does it mark the referrer pending, log the event and submit the
        // stored referrer with the current token.
        if (AppPreferences.getInstance(mContext).getIsFirstOpen().equals("0")) {
            if (NavigationHelper.hasStoredCampaign(mContext)) {
                AppPreferences.getInstance(mContext).setReferrer(true);
                AnalyticsTracker2.getInstance(mContext).logToggle("reFerrerConfig");
                submitReferrer(TabLayoutHelper.getToken(), AppPreferences.getInstance(mContext).getGpReferrer());
            }
        }

    }

    /***
     * 检测策略
     ***/
    public void loadStrategyConfig(String setting) {
        // A null token skips the request and only logs.
        if (setting != null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("token", setting);
            ApiFactory.getAdsApi(mContext).strategy_config(paramsMap).retryWhen(new RetryWithDelay(3, 2)).compose(RxLifecycleHelper.bindLifecycle(getView())).compose(RxLifecycleHelper.applySchedulers()).subscribe(new ApiSubscriber(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseBean) o);
                }

                public void handleResponse(BaseBean data) {
                    super.onNext(data);
                    Gson gson = new Gson();
                    JSONObject jsonObject;
                    switch (data.getCode()) {
                        case "200":

                            try {
                                jsonObject = new JSONObject(gson.toJson(data));
                                StrategyconfigBean dataBean = new StrategyconfigBean();
                                // task_activity_is_open must be present too: getString throws
                                // JSONException when it is missing, and the catch then skips the
                                // menu and referrer steps below.
                                dataBean.parserJSON(gson.toJson(data), jsonObject.getJSONObject("data"), mContext);

                                //豆子任务入口是否打开
                                AppFlags.taskActivityIsOpen = jsonObject.getJSONObject("data").getString("task_activity_is_open");

                                //=============================启动菜单================//
                                if (MainActivity.mainInstance != null) {
                                    MainActivity.isFirstHome = true;
                                    MainActivity.mainInstance.initBottomNavigation();
                                }

                                // Opens the referrer activity page at most once. The receiver flag
                                // must be set, the network connected and the menu activity page
                                // must have a URL. Clearing the flag right away keeps later
                                // strategy loads from opening it again.
                                if (AppPreferences.getInstance(mContext).isReferrerReceiverFlag() && NavigationHelper.isNetworkConnected() &&
                                        dataBean.getLopscoop_menu_activity_page(mContext) != null && dataBean.getLopscoop_menu_activity_page(mContext).getUrl() != null) {
                                    Logger.log("ReferrerReceiver", "ReferrerReceiver222");
                                    AnalyticsTracker2.getInstance(mContext).logToggle("reFerrer_strategy_events");
                                    AppPreferences.getInstance(mContext).setReferrerReceiverFlag(false);
                                    AppPreferences.getInstance(mContext).setReferrerReceiver(true);
                                    AppPreferences.getInstance(mContext).setShowAd(5);
                                    NavigationHelper.openWebViewNewTask(mContext, dataBean.getLopscoop_menu_activity_page(mContext).getUrl(), "title_hide");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Code 285 signs the user out. It logs out of Facebook, clears the program
                        // and account preferences and opens the login screen. It then wipes the
                        // cached strategy preferences with commit, which writes synchronously.
                        case "285":

                            if (LoginManager.getInstance() != null) {
                                LoginManager.getInstance().logOut();
                            }
                            AppPreferences.getInstance(mContext).clearProgInfoPrefs();
                            AppPreferences.getInstance(mContext).clearUserAndAccountPrefs();
                            NavigationHelper.openLogin(mContext);

                            UserBean updateUserBean = new UserBean();
                            updateUserBean.setAvatar("");
                            updateUserBean.setUserName(mContext.getString(R.string.click_to_login));

                            mContext.getSharedPreferences("StrategyconfigBean", mContext.MODE_PRIVATE)
                                    .edit()
                                    .clear()
                                    .commit();
                            // Subscribers receive a UserBean with an empty avatar and the
                            // click-to-login name, so any shown user info returns to the
                            // signed-out state.
                            org.greenrobot.eventbus.EventBus.getDefault().post(updateUserBean);
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            com.orhanobut.logger.Logger.d("strategy_config() some parameter is null", new Object[0]);
        }


    }

    /**
     * 添加图图片频道
     */
    public void loadPicCode() {
        HashMap<String, String> paramsMap = new HashMap<>();
        ApiFactory.getAdsApi(mContext).pic_code(paramsMap).retryWhen(new RetryWithDelay(3, 2)).compose(RxLifecycleHelper.bindLifecycle(getView())).compose(RxLifecycleHelper.applySchedulers()).subscribe(new ApiSubscriber(mContext, ApiRequestConfig.defaultConfig(), false, true) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseBean) o);
            }

            public void handleResponse(BaseBean data) {
                super.onNext(data);
                Gson gson = new Gson();
                List<String> stringList;
                JSONObject jsonObject;
                switch (data.getCode()) {
                    case "200":
                        try {
                            jsonObject = new JSONObject(gson.toJson(data));
                            // If "data" is not an array, getJSONArray throws JSONException, which
                            // is printed, and the saved "pic_code" file is left unchanged.
                            stringList = gson.fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<String>>() {
                            }.getType());
                            for (String pic : stringList) {
                                Log.e("pic_code", pic);
                            }
                            FileObjectStore.saveObject((Object) stringList, "pic_code");
                            Log.e("pic_code", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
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
}
