/*
 * Loads channel, account and bc-list data for a ChannelListView, reports channel actions, and
 * caches the results. Each network method builds a parameter map, retries through RetryWithDelay,
 * ties the request to the attached view's lifecycle and applies the shared schedulers before
 * subscribing. Channel lists are stored as JSON in AppPreferences and are always shown with a
 * placeholder "foryou" channel at index 0. loadCachedChannels rebuilds the same list from that
 * cache. attachView must be called before any method that updates the view, and loadBcList also
 * needs a refresh listener.
 */
package com.wellaren.lopscoop.lopscoop.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.home.contract.ChannelListView;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.AllChanelListBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.BcBean;
import com.wellaren.net.bean.ChanelBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelPresenter extends ViewReference<ChannelListView> {

    /**
     * Used for preferences, API factories and subscribers, except in loadChannels, which uses its
     * cxt argument for the API call and for preferences.
     */
    private Context context;
    /**
     * Set by attachView alongside the base class's reference so that response callbacks can call
     * the view directly.
     */
    private ChannelListView channelListView;

    /**
     * Called with "1" after loadBcList saves its list; it can be set directly or through
     * setRefreshListener.
     */
    public RegisterCallback refreshListener;

    public ChannelPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ChannelListView channelListView) {
        this.channelListView = channelListView;
        super.attachView(channelListView);
    }

    /**
     * Sends uid as the "token" parameter. On code "200" the whole response is saved as JSON first.
     * An empty or null subscribed list then falls back to the cached one, and then to an empty
     * list. Code "400" shows only the placeholder channel and an empty message, and other codes
     * change nothing.
     */
    public void loadChannels(final String uid, Context cxt) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", uid);
        ApiFactory.getTabOneApi(cxt)
                .mychanel(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<AllChanelListBean>>(context, ApiRequestConfig.defaultConfig(), false, true) {

                    @Override
                    public void onNext(BaseBean<AllChanelListBean> baseBean) {
                        super.onNext(baseBean);
                        Gson gson = new Gson();
                        switch (baseBean.getCode()) {
                            case "200":
                                String json = gson.toJson(baseBean);
                                AppPreferences.getInstance(cxt).setChanelList(json);
                                List<ChanelBean> chanellist = baseBean.getData().getSubList();
                                List<ChanelBean> neverChanellist = baseBean.getData().getNosubList();
                                if (chanellist == null || chanellist.size() <= 0) {
                                    chanellist = AppPreferences.getInstance(cxt).getChanelList(true);
                                }
                                if (chanellist == null) {
                                    chanellist = new ArrayList<>();
                                }
                                // Inserting at index 0 puts the placeholder first; for example, a
                                // list [A, B] is shown as [foryou, A, B].
                                chanellist.add(0, createDefaultChannel());
                                channelListView.showChannels(chanellist);
                                // Featured channels are shown only when the response includes that
                                // list.
                                if (neverChanellist != null)
                                    channelListView.showFeaturedChannels(neverChanellist);
                                break;
                            case "400":
                                List<ChanelBean> dftChanelList = new ArrayList<>();
                                dftChanelList.add(0, createDefaultChannel());
                                channelListView.showChannels(dftChanelList);
                                channelListView.showMessage("");
                                break;
                            default:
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
     * Reads the subscribed (true) and featured (false) lists from the cache. If a subscribed list
     * exists, it is shown with the placeholder prepended, and the featured list is passed on as
     * read. Otherwise the view receives showCount(-101).
     */
    public void loadCachedChannels() {
        List<ChanelBean> chenellist = AppPreferences.getInstance(context).getChanelList(true);
        List<ChanelBean> featuredChanelLists = AppPreferences.getInstance(context).getChanelList(false);

        if (chenellist != null) {
            chenellist.add(0, createDefaultChannel());
            channelListView.showChannels(chenellist);
            channelListView.showFeaturedChannels(featuredChanelLists);
        } else {
            channelListView.showCount(-101);
        }
    }

    /**
     * Builds the placeholder with code "foryou" and id "0". Its name is "ForYou" unless the stored
     * locale is exactly "Hindi", in which case a fixed non-Latin label is used instead.
     */
    private ChanelBean createDefaultChannel() {
        String defaultFY = "Hindi".equals(AppPreferences.getInstance(context).getLocale()) ? "\u0906\u092a\u0915\u0947 \u0932\u093f\u090f" : "ForYou";
        ChanelBean defaultItem = new ChanelBean();
        defaultItem.setCode("foryou");
        defaultItem.setId("0");
        defaultItem.setName(defaultFY);
        defaultItem.setParentId();
        return defaultItem;
    }


    /**
     * Sends an empty parameter map and, on code "200", stores the returned bean in AppPreferences;
     * nothing is passed to the view.
     */
    public void loadAccountInfo() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getTaskApi(context)
                .userintegralacountinfo( params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<AccountInfoBean>>(context, ApiRequestConfig.defaultConfig(), false, true) {

                    @Override
                    public void onNext(BaseBean<AccountInfoBean> baseBean) {
                        super.onNext(baseBean);
                        Gson gson = new Gson();
                        switch (baseBean.getCode()) {
                            case "200":
                                AccountInfoBean bean = baseBean.getData();
                                AppPreferences.getInstance(context).saveAccountInfo( bean);
                                break;
                            default:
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
     * A null uid is sent as the token "none", so the parameter is always present; no response code
     * changes any state.
     */
    public void reportChannelAction(String uid, String code) {
        String userId = uid != null ? uid : "none";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", userId);
        params.put("action_code", code);
        ApiFactory.getReportApi(context)
                .channelReported(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>(context, ApiRequestConfig.defaultConfig(), false, true) {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        switch (baseBean.getCode()) {
                            case "200":
                                break;
                            default:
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
     * On code "200" with a non-empty list, items whose text StringUtils finds empty are dropped
     * and the rest are saved under "bc_list". The listener is then told "1" even if every item was
     * dropped; for example, three items with one blank text save two.
     */
    public void loadBcList() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory.getOtherApi(context)
                .bc_list(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<List<BcBean>>>(context, ApiRequestConfig.defaultConfig(), false, true) {

                    @Override
                    public void onNext(BaseBean<List<BcBean>> baseBean) {
                        super.onNext(baseBean);
                        switch (baseBean.getCode()) {
                            case "200":
                                if (baseBean != null && baseBean.getData() != null && baseBean.getData().size() > 0) {
                                    List<BcBean> beanList = new ArrayList<>();
                                    List<BcBean> bcList = baseBean.getData();
                                    for (int i = 0; i < bcList.size(); i++) {
                                        if (!StringUtils.isEmpty(bcList.get(i).getText())) {
                                            beanList.add(bcList.get(i));
                                        }
                                    }
                                    FileObjectStore.saveList(beanList, "bc_list");
                                    refreshListener.onRegisterSuccess("1");
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void setRefreshListener(RegisterCallback listener) {
        this.refreshListener = listener;
    }
}
