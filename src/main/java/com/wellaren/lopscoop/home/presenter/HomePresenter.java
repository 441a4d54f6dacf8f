/*
 * Drives the home screen's server requests. Each public method fills a parameter map, calls an
 * endpoint from ApiFactory, and passes the reply to an ApiSubscriber whose onNext casts it to
 * BaseBean and forwards it to a local handleResponse. Handlers act mainly on code "200": they
 * store results in AppPreferences, AppFlags, static fields, a file or a repository, then notify
 * the UserTagView, the running MainActivity or a registered callback. Shared state is the view
 * kept by attachView, the adapter built by showTags, the callback fields and the static report
 * listener. attachView and the setters must run before the responses that use them.
 */
package com.wellaren.lopscoop.home.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.TrendingCounter;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.widgets.NoScrollGridView;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.adapter.GridViewAdapter;
import com.wellaren.lopscoop.home.callback.ResultCallback;
import com.wellaren.lopscoop.home.contract.UserTagView;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.AdStrategyBean;
import com.wellaren.net.bean.AdStrategyListBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.NewUpdateInfo;
import com.wellaren.net.bean.TagBean;
import com.wellaren.net.bean.TagListBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.common.AppFlags;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.wellaren.util.http.SignInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its own copy of the view in userTagView, because the handlers call it directly, while
 * getView() from the base class is only used for the lifecycle binding.
 */
public class HomePresenter extends ViewReference<UserTagView> {
    /**
     * Used for every ApiFactory call, every AppPreferences lookup, every subscriber and the tag
     * adapter.
     */
    private Context context;
    /**
     * Set in attachView and null until then, so tag clicks and user-info replies need attachView
     * to have run first.
     */
    private UserTagView userTagView;
    /**
     * Replaced by a new adapter on each successful tag load; selectTag works on whichever adapter
     * was built last and does nothing while this is null.
     */
    private GridViewAdapter tagAdapter;

    /**
     * Receives the online count from requestOnlineNumber; the handler calls it without a null
     * check, so it must be set before a "200" reply arrives.
     */
    public RegisterCallback onlineNumberView;
    /**
     * Receives pushTags results; both the success and the failure paths call it without a null
     * check.
     */
    public RegisterCallback pushTagView;
    /**
     * Static, so one listener is shared by every instance: the last setReportListener call, on any
     * presenter, receives all task report results.
     */
    public static ResultCallback reportListener;

    /**
     * Only stores the context; the view is attached later through attachView.
     */
    public HomePresenter(Context context) {
        this.context = context;
    }

    /**
     * Stores the view locally before the base class gets it, so userTagView and getView() refer to
     * the same object.
     */
    @Override
    public void attachView(UserTagView view) {
        this.userTagView = view;
        super.attachView(view);
    }

    /**
     * Reads the current token from TabLayoutHelper and sends the strategy config request; with a
     * null token only a debug log is written.
     */
    public void loadStrategyConfig() {
        final String token = TabLayoutHelper.getToken();
        requestStrategyConfig(token);
    }

    /**
     * The token is sent as the "token" parameter; a null token skips the request and logs instead,
     * while an empty string is still sent.
     */
    public void requestStrategyConfig(String userToken) {
        if (userToken != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", userToken);
            // Every request in this class uses the same chain: retryWhen with RetryWithDelay
            // decides resubscription after an error, then the lifecycle binding from getView() and
            // the shared scheduler transformer are composed in, and an ApiSubscriber with the
            // default config receives the result.
            ApiFactory.getAdsApi(this.context)
                    .strategy_config(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                        // Every onNext here has this shape: cast the untyped item to BaseBean and
                        // hand it to handleResponse.
                        @Override
                        public void onNext(Object objResponse) {
                            BaseBean baseBean = (BaseBean) objResponse;
                            handleResponse(baseBean);
                        }

                        public void handleResponse(BaseBean entity) {
                            // The base subscriber sees the item before any handling here.
                            super.onNext(entity);
                            Gson gson = new Gson();
                            // Codes are compared as strings, so only the exact text "200" takes
                            // the success path; every other code leaves state unchanged.
                            switch (entity.getCode()) {
                                case "200":
                                    JSONObject jsonObject = null;
                                    try {
                                        // The entity is serialized with Gson and reparsed as a
                                        // JSONObject so the "data" member can be read with
                                        // org.json whatever type the bean gives it.
                                        jsonObject = new JSONObject(gson.toJson(entity));
                                        StrategyconfigBean dbBean = new StrategyconfigBean();
                                        // parserJSON receives both the full JSON text and the
                                        // "data" object; it runs before the flag is read, so it
                                        // has already run even if the next line throws.
                                        dbBean.parserJSON(gson.toJson(entity), jsonObject.getJSONObject("data"), context);
                                        // getString throws JSONException when
                                        // "task_activity_is_open" is missing; the catch then
                                        // leaves AppFlags.taskActivityIsOpen unchanged and skips
                                        // the navigation rebuild. Example: data {"a":1} means
                                        // parserJSON runs, the flag stays as it was, and
                                        // initBottomNavigation is not called.
                                        AppFlags.taskActivityIsOpen = jsonObject.getJSONObject("data").getString("task_activity_is_open");

                                        // isFirstHome is set to true before initBottomNavigation
                                        // is called; with no running MainActivity, parserJSON and
                                        // the flag have still run, but nothing is rebuilt.
                                        if (MainActivity.mainInstance != null) {
                                            MainActivity.isFirstHome = true;
                                            MainActivity.mainInstance.initBottomNavigation();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                default:

                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }
                    });
        } else  {
            com.orhanobut.logger.Logger.d("strategy_config() some parameter is null", new Object[0]);
        }
    }

    /**
     * Requests tags only when StringUtils.isNotEmpty accepts the token, so a token it rejects
     * loads nothing and leaves the grid as it is.
     */
    public void loadTags(String token, NoScrollGridView gridView) {
        if (StringUtils.isNotEmpty(token)) {
            requestTags(token == null ? "none" : token, gridView);
        }
    }

    /**
     * Builds a fresh GridViewAdapter over the list and wires item clicks; a null list leaves the
     * grid and tagAdapter as they were.
     */
    private void showTags(List<TagBean> tagList, NoScrollGridView gridView) {
        if (tagList != null) {
            tagAdapter = new GridViewAdapter(context, tagList);
            gridView.setAdapter(tagAdapter);
            // A click passes the clicked TagBean to the view, asks the view to show its empty
            // state, then marks the position as selected so the grid redraws with the new
            // selection.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the parent's adapter, so it is the TagBean at that
                    // position in the list currently shown.
                    userTagView.showTag((TagBean) parent.getAdapter().getItem(position));
                    userTagView.showEmptyState();
                    selectTag(position);
                }
            });
        }
    }

    /**
     * setSelectedPosition alone does not redraw; notifyDataSetChanged makes the grid rebind its
     * cells. A null adapter, meaning no tags have loaded yet, makes this a no-op.
     */
    public void selectTag(int position) {
        if (tagAdapter != null) {
            tagAdapter.setSelectedPosition(position);
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs in with the token from TabLayoutHelper by way of requestUserInfo.
     */
    public void loginWithToken() {
        final String token = TabLayoutHelper.getToken();
        requestUserInfo(token);

    }

    /**
     * Entry point for the account refresh that follows every user-info reply.
     */
    private void refreshAccountInfo() {
        requestAccountInfo();
    }

    /**
     * Thin entry point for requestVersionUpdate.
     */
    public void checkVersionUpdate() {
        requestVersionUpdate();
    }

    /**
     * A null token becomes "none". Unlike loadTags, this method does not check for an empty
     * string, so "" is sent as is.
     */
    public void requestTags(String userToken, NoScrollGridView gridView) {
        userToken = userToken != null ? userToken : "none";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", userToken);
        ApiFactory.getOtherApi(this.context)
                .mytag(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean<TagListBean>) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean<TagListBean> entity) {
                        super.onNext(entity);
                        List<TagBean> tagList = null;
                        Gson gson = new Gson();
                        switch (entity.getCode()) {
                            case "200":
                                tagList = entity.getData().getTagList();
                                // The list is stored in preferences as JSON before showTags
                                // rebuilds the grid.
                                AppPreferences.getInstance(context).setTagList(gson.toJson(tagList));
                                showTags(tagList, gridView);
                                break;
                            // "400" and "500" share an empty branch and leave the grid and
                            // preferences as they are.
                            case "400":
                            case "500":

                                break;
                            default:

                                AppPreferences.getInstance(context).getTagList();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Sends an empty parameter map. On "200" the AccountInfoBean in data is saved to
     * AppPreferences, and every other code is ignored.
     */
    public void requestAccountInfo() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getTaskApi(this.context)
                .userintegralacountinfo(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean<AccountInfoBean>) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean<AccountInfoBean> entity) {
                        super.onNext(entity);
                        AccountInfoBean accountInfoBean = null;
                        switch (entity.getCode()) {
                            case "200":
                                accountInfoBean = entity.getData();
                                AppPreferences.getInstance(context).saveAccountInfo(accountInfoBean);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Sends an empty parameter map. On "200" the whole entity, not only its data, is stored as
     * JSON and passed to MainActivity.
     */
    public void requestVersionUpdate() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getOtherApi(this.context)
                .version_reminder(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean<NewUpdateInfo>) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean<NewUpdateInfo> entity) {
                        super.onNext(entity);
                        Gson gson = new Gson();
                        Logger.log("y7utiutyiuyi",new Gson().toJson(entity).toString());
                        switch (entity.getCode()) {
                            case "200":
                                AppPreferences.getInstance(context).setNewUpdateInfo(gson.toJson(entity));
                                // Called only when an instance exists, like the strategy handlers.
                                // The preferences copy is written first, so it is stored even
                                // without one.
                                if (MainActivity.mainInstance != null) {
                                    MainActivity.mainInstance.handleUpdateResponse(gson.toJson(entity));
                                }

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * A null token skips the request and logs; otherwise the token is sent as "token" to
     * tokenlogin.
     */
    public void requestUserInfo(String userToken) {
        if (userToken != null) {
            userToken = userToken != null ? userToken : "none";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", userToken);
            ApiFactory.getTabTwoApi(this.context)
                    .tokenlogin(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object objResponse) {
                            BaseBean baseBean = (BaseBean<UserBean>) objResponse;
                            handleResponse(baseBean);
                        }

                        public void handleResponse(BaseBean<UserBean> entity) {
                            super.onNext(entity);
                            UserBean user = null;
                            switch (entity.getCode()) {
                                case "200":
                                    user = entity.getData();
                                    ContentStore.getInstance();
                                    // fillUserDefaults runs on the user before any field is
                                    // copied, so preferences receive the values as they are after
                                    // it has run.
                                    ContentStore.fillUserDefaults(user);

                                    // The six fields are written one by one, each through its own
                                    // AppPreferences.getInstance lookup.
                                    AppPreferences.getInstance(context).setUserName(user.getUserName());
                                    AppPreferences.getInstance(context).setNickName(user.getNickName());
                                    AppPreferences.getInstance(context).setUserId(user.getUserID());
                                    AppPreferences.getInstance(context).setUserAvatar(user.getAvatar());
                                    AppPreferences.getInstance(context).setUserKey(user.getUserKey());
                                    AppPreferences.getInstance(context).setPhone(user.getMobile());

                                    // The view is updated only after preferences hold the new
                                    // user, so a later buildUserBean reads the same data that is
                                    // shown.
                                    userTagView.showUser(user);

                                    // Both branches refresh account info, so the account request
                                    // follows every user-info reply, whatever its code.
                                    refreshAccountInfo();
                                    break;
                                // On any other code the user is rebuilt from preferences and shown
                                // only if its stored user ID is non-empty. Example: after an
                                // earlier "200" stored an ID, a later failure still shows that
                                // stored user; with no stored ID the view is left as it is.
                                default:

                                    refreshAccountInfo();

                                    user = AppPreferences.getInstance(context).buildUserBean();
                                    if (StringUtils.isNotEmpty(user.getUserID())) {
                                        userTagView.showUser(user);
                                    }

                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }
                    });
        } else  {
            com.orhanobut.logger.Logger.d("getUserInfo() some parameter is null", new Object[0]);
        }
    }

    /**
     * Sends an empty parameter map to sdk_ad_config. On "200" the data member becomes the shared
     * AdStrategyManager.adStrategy.
     */
    public void requestAdStrategy() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getAdsApi(this.context)
                .sdk_ad_config(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean<AdStrategyBean>) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean<AdStrategyBean> entity) {
                        super.onNext(entity);
                        JSONObject jsonObject = null;
                        switch (entity.getCode()) {
                            case "200":
                                try {
                                    Gson gson = new Gson();
                                    // The reply is round-tripped through JSON so that "data" can
                                    // be re-read as an AdStrategyBean with Gson; String.valueOf on
                                    // a JSONObject gives its JSON text.
                                    jsonObject = new JSONObject(gson.toJson(entity));
                                    AdStrategyManager.adStrategy = gson.fromJson(String.valueOf(jsonObject.getJSONObject("data")), AdStrategyBean.class);
                                    // In order, the static field is assigned, saved with
                                    // FileObjectStore under the key "adStrategyBean", and then
                                    // loadStrategy is called. A missing "data" throws before any
                                    // of these steps, so the previous strategy stays in place.
                                    FileObjectStore.saveObject(AdStrategyManager.adStrategy, "adStrategyBean");
                                    AdStrategyManager.getInstance(context).loadStrategy();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * A null token becomes "none", while a null reportCmd cancels the report with a debug log;
     * extra and adPosition are passed on even when they are null.
     */
    public void reportTask(String userToken, String reportCmd, String extra, String adPosition) {
        userToken = userToken != null ? userToken : "none";
        if (reportCmd != null) {
            requestTaskReport(userToken, reportCmd, extra, adPosition);
        } else {
            com.orhanobut.logger.Logger.d("task_reported() some parameter is null", new Object[0]);
        }
    }

    /**
     * Maps the arguments to the server names: userKey to "token", reportCmd to "type", extra to
     * "content_id" and adPosition to "object_type". HashMap accepts null values, so a null extra
     * or adPosition goes into the map unchanged.
     */
    private void requestTaskReport(String userKey, String reportCmd, String extra, String adPosition) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", userKey);
        params.put("type",reportCmd);
        params.put("content_id", extra);
        params.put("object_type", adPosition);
        ApiFactory.getReportApi(this.context)
                .reporteds(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean entity) {
                        super.onNext(entity);
                        Gson gson = new Gson();

                        switch (entity.getCode()) {
                            case "200":
                                // needRefresh is set before the listener is told, so the flag is
                                // already true when onSuccess runs, and it is set even when no
                                // listener is registered.
                                AppFlags.needRefresh = true;

                                if (reportListener != null) {
                                    reportListener.onSuccess(gson.toJson(entity));
                                }
                                break;
                            // Any non-"200" code passes the server message to onFailure. onError
                            // here only calls the base class and does not call the listener.
                            default:
                                if (reportListener != null) {
                                    reportListener.onFailure(entity.getMessage());
                                }

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Reads the token and sends the same strategy_config request as loadStrategyConfig, with an
     * identical handler.
     */
    public void refreshStrategyConfig() {
        final String token = TabLayoutHelper.getToken();
        fetchStrategyConfig(token);
    }

    /**
     * Same contract as requestStrategyConfig. A null token logs and sends nothing; on "200" the
     * config is parsed, the task flag is set and the bottom navigation is rebuilt.
     */
    public void fetchStrategyConfig(String userToken) {
        if (userToken != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", userToken);
            ApiFactory.getAdsApi(this.context)
                    .strategy_config(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object objResponse) {
                            BaseBean baseBean = (BaseBean) objResponse;
                            handleResponse(baseBean);
                        }

                        public void handleResponse(BaseBean entity) {
                            super.onNext(entity);
                            Gson gson = new Gson();
                            switch (entity.getCode()) {
                                case "200":

                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(gson.toJson(entity));
                                        StrategyconfigBean dbBean = new StrategyconfigBean();
                                        dbBean.parserJSON(gson.toJson(entity), jsonObject.getJSONObject("data"), context);
                                        // As in requestStrategyConfig, a missing
                                        // "task_activity_is_open" throws here after parserJSON has
                                        // run, and the navigation rebuild below is skipped.
                                        AppFlags.taskActivityIsOpen = jsonObject.getJSONObject("data").getString("task_activity_is_open");

                                        if (MainActivity.mainInstance != null) {
                                            MainActivity.isFirstHome = true;
                                            MainActivity.mainInstance.initBottomNavigation();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                default:

                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }
                    });
        } else {
            com.orhanobut.logger.Logger.d("strategy_config() some parameter is null", new Object[0]);
        }
    }

    /**
     * Sends an empty parameter map to adStrategy. On "200" the strategy list is saved to
     * preferences and mirrored into TrendingCounter rows.
     */
    public void requestAdStrategyList() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getAdsApi(this.context)
                .adStrategy(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean<AdStrategyListBean>) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean<AdStrategyListBean> entity) {
                        super.onNext(entity);
                        AdStrategyListBean adStrategyListBean = null;
                        switch (entity.getCode()) {
                            case "200":
                                adStrategyListBean = entity.getData();

                                // The list is used without a null check, so a "200" reply must
                                // carry one; an empty list is saved as empty and an empty list is
                                // passed to insertAll.
                                List<AdStrategyListBean.AdStrategyBean> adStrategyBeanList = adStrategyListBean.getAdStrategyBeanList();
                                AppPreferences.getInstance(context).saveAdStrategies(adStrategyBeanList);

                                // Each strategy becomes one TrendingCounter, in list order, and
                                // all of them are written in a single insertAll call after the
                                // loop.
                                List<TrendingCounter> counterList = new ArrayList<>();

                                for (int i = 0; i < adStrategyBeanList.size(); i++) {
                                    AdStrategyListBean.AdStrategyBean adStrategyBeanItem = adStrategyBeanList.get(i);
                                    TrendingCounter trendingCounter = new TrendingCounter();
                                    // The fields map dayCount to viewCount, hourCount to
                                    // shareCount, pageSize to commentTotal, separateSize to rank
                                    // and strategyType to parentId. For example, an item with
                                    // strategyType 3 yields a counter whose parentId is 3L.
                                    trendingCounter.setViewCount(adStrategyBeanItem.getDayCount());
                                    trendingCounter.setShareCount(adStrategyBeanItem.getHourCount());
                                    trendingCounter.setCommentTotal(adStrategyBeanItem.getPageSize());
                                    trendingCounter.setRank(adStrategyBeanItem.getSeparateSize());
                                    trendingCounter.setParentId(Long.valueOf(adStrategyBeanItem.getStrategyType()));
                                    counterList.add(trendingCounter);
                                }

                                DaoProvider.getStrategyRepository().insertAll(counterList);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Sends an empty parameter map. On "200" with a "data" member, the count is passed to
     * onlineNumberView as a string.
     */
    public void requestOnlineNumber() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getOtherApi(this.context)
                .onlineNumber(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean entity) {
                        super.onNext(entity);
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        switch (entity.getCode()) {
                            case "200":
                                try {
                                    jsonObject = new JSONObject(gson.toJson(entity));

                                    if (jsonObject.has("data")) {
                                        // getInt also accepts a numeric string, so data 42 and
                                        // data "42" both reach the callback as "42". A non-numeric
                                        // value throws and is caught, and a reply without "data"
                                        // calls nothing.
                                        int onlineNumber = jsonObject.getInt("data");
                                        onlineNumberView.onRegisterSuccess(onlineNumber + "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Sends the stored registration ID, SignInterceptor.androidId as alias and the token as tag to
     * waitpushflag, but only when a registration ID is stored; the reply changes no state for any
     * code.
     */
    public void pushRegistrationTag(String userToken) {
        String regist = AppPreferences.getInstance(context).getRegist();
        if (regist != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("registration_id", AppPreferences.getInstance(context).getRegist());
            params.put("alias", SignInterceptor.androidId);
            params.put("tag", userToken);
            ApiFactory.getTaskApi(this.context)
                    .waitpushflag(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object objResponse) {
                            BaseBean baseBean = (BaseBean) objResponse;
                            handleResponse(baseBean);
                        }

                        public void handleResponse(BaseBean entity) {
                            super.onNext(entity);
                            switch (entity.getCode()) {
                                case "200":
                                    break;
                                default:

                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    /**
     * Sends the stored repeat flag. On "200" with a non-empty tag, the returned repeatFlag
     * replaces the stored one and the tag goes to pushTagView.
     */
    public void pushTags() {
        HashMap<String, String> params = new HashMap<>();
        params.put("repeatFlag", AppPreferences.getInstance(context).getRepeatFlag());
        ApiFactory.getTaskApi(context).pushtag(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object objResponse) {
                        BaseBean baseBean = (BaseBean) objResponse;
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean entity) {
                        super.onNext(entity);
                        Gson gson = new Gson();
                            switch (entity.getCode()) {
                                case "200":
                                    try {
                                        JSONObject jsonObject = new JSONObject(gson.toJson(entity));
                                        // Both keys are read before any state changes, so a reply
                                        // missing either "repeatFlag" or "tag" throws, is caught,
                                        // and leaves the stored flag and the callback untouched.
                                        String repeatFlag = jsonObject.getJSONObject("data").getString("repeatFlag");
                                        String tag = jsonObject.getJSONObject("data").getString("tag");
                                        // An empty tag keeps the old repeatFlag and reports
                                        // nothing; for example, data {"repeatFlag":"1","tag":""}
                                        // changes no state.
                                        if (!StringUtils.isEmpty(tag)) {
                                            AppPreferences.getInstance(context).setRepeatFlag(repeatFlag);
                                            pushTagView.onRegisterSuccess(tag);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Any non-"200" code reports the server message as a failure.
                                default:
                                    pushTagView.onRegisterFailed(entity.getMessage());
                                    break;
                            }

                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Replaces the target for online counts; the handler reads the field when the reply arrives,
     * so the value set last before then is the one used.
     */
    public void setOnlineNumberView(RegisterCallback onlineNumberView) {
        this.onlineNumberView = onlineNumberView;
    }

    /**
     * Replaces the target for push tag results; as with the online count, the field is read when
     * the reply arrives.
     */
    public void setPushTagView(RegisterCallback pushTagView ) {
        this.pushTagView = pushTagView;
    }

    /**
     * Writes the static field through the class name, so setting it on one instance changes it for
     * all instances.
     */
    public void setReportListener(ResultCallback reportListener) {
        HomePresenter.reportListener = reportListener;
    }
}
