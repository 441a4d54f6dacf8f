/*
 * Fetches the hot-search keyword list for a token and hands it to a HotSearchView. A successful
 * non-empty result is saved in AppPreferences. An empty result falls back to the saved list, so
 * the view can still show keywords when the server returns none. attachView must run before a
 * fetch, because the response handler calls hotSearchView directly.
 */
package com.wellaren.lopscoop.search.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.search.view.callback.HotSearchView;
import com.wellaren.net.bean.AllHotSearchChanelListBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.HotSearchBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotSearchPresenter extends ViewReference<HotSearchView> {
    private Context context;
    /**
     * Kept in addition to the base class reference; the response handler uses this field directly.
     */
    private HotSearchView hotSearchView;
    public HotSearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HotSearchView view) {
        this.hotSearchView = view;
        super.attachView(view);

    }

    /**
     * Only delegates to fetchHotSearch with the same token.
     */
    public void loadHotSearch(String token) {
        fetchHotSearch(token);
    }
    public void fetchHotSearch(String token) {
        // Without a token no request is made and the view receives nothing.
        if (token == null) {
            return;
        };
        HashMap<String,String> hashMap = new HashMap<String ,String>();
        hashMap.put("token",token);
        // Failed requests are retried through RetryWithDelay. The call is tied to the view's
        // lifecycle, and the request and result threads are set by applySchedulers.
        ApiFactory.getTabOneApi(context)
                .search_key_List(hashMap)
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxLifecycleHelper. bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<AllHotSearchChanelListBean>>applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false,true) {
                    @Override
                    public void onNext(Object result) {
                        BaseBean<AllHotSearchChanelListBean> hotSearchBeanBaseBean = (BaseBean<AllHotSearchChanelListBean>) result;

                        handleResponse(hotSearchBeanBaseBean);
                    }

                    public void handleResponse(BaseBean<AllHotSearchChanelListBean>  response) {
                        // The base subscriber sees the response first, before the code is checked.
                        super.onNext(response);
                        Gson gson = new Gson();
                        switch (response.getCode()) {
                            case "200":
                                List<HotSearchBean> allHotSearchChanelBeans =
                                        response.getData().getList();
                                // The response is cached only when the server list is non-empty;
                                // otherwise the fallback below reads the earlier cache.
                                if (allHotSearchChanelBeans == null || allHotSearchChanelBeans.size() <= 0) {
                                    allHotSearchChanelBeans = AppPreferences.getInstance(context).getHotSearchList();
                                } else {
                                    AppPreferences.getInstance(context).setHotSearchList(gson.toJson(response));
                                }
                                // A null cache yields an empty list, so the view always receives a
                                // non-null list on code "200".
                                allHotSearchChanelBeans = allHotSearchChanelBeans == null ? new ArrayList<HotSearchBean>() : allHotSearchChanelBeans;

                                hotSearchView.showHotSearches(allHotSearchChanelBeans);
                                break;
                            default:
                                // Any other code clears the view with an empty list and then shows
                                // the server's message.
                                ArrayList<HotSearchBean> allHotSearchChanelBeans2 = new ArrayList<>();
                                hotSearchView.showHotSearches(allHotSearchChanelBeans2);
                                hotSearchView.showError(response.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors go only to the base subscriber; the view gets no list and
                        // no error call here.
                        super.onError(e);
                    }

                });
    }
}
