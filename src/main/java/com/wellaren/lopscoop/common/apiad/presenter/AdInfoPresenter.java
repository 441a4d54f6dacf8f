/*
 * Fetches the ad list for one ad type from the ads API and hands it to the attached AdListView and
 * to an optional AdListCallback. loadAds builds the query, retries failed requests, binds the
 * request to the view's lifecycle and moves it onto the configured schedulers before subscribing.
 * Both receivers are read only when the response arrives, so whichever view and callback are set
 * at that moment get the list; either may be null and is then skipped.
 */
package com.wellaren.lopscoop.common.apiad.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.home.contract.AdListView;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.AdInfoListBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;
import java.util.List;

public class AdInfoPresenter extends ViewReference<AdListView> {

    /**
     * Passed to the API factory and to the subscriber on every load.
     */
    private Context context;
    AdListView adListView;
    AdListCallback listCallback;

    public AdInfoPresenter(Context context){
        this.context = context;
    }

    @Override
    public void attachView(AdListView view) {
        super.attachView(view);
        // The subscriber reads this field rather than the base reference, so attaching null here
        // stops list and error delivery to the old view.
        this.adListView = view;
    }

    public void loadAds(String type){
        HashMap<String,String> queryMap = new HashMap<String, String>();
        // The ad type is the only query parameter, sent under the key "type".
        queryMap.put("type", type);
        ApiFactory.getAdsApi(context)
                .getAdInfo(queryMap)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so the body is cast here; a response of another
                        // type fails with ClassCastException.
                        handleResponse((BaseBean<AdInfoListBean>) o);
                    }

                    public void handleResponse(BaseBean<AdInfoListBean> result){
                        super.onNext(result);
                        // Only code "200" delivers data; "400", "500" and any other code are
                        // consumed silently, so neither the view nor the callback is told.
                        switch (result.getCode()) {
                            case "200":
                                // The same list instance goes to the view first and then to the
                                // callback.
                                List<AdInfoBean> aims = result.getData().getAdInfoList();
                                if (adListView != null) {
                                    adListView.showAdList(aims);
                                }
                                if (listCallback != null) {
                                    listCallback.onAdsLoaded(aims);
                                }
                                break;
                            case "400":
                                break;
                            case "500":
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (adListView != null) {
                            // The message shown is the throwable's toString().
                            adListView.showMessage(e+"");
                        }
                    }
                });

    }



    public void setListCallback(AdListCallback callback) {
        this.listCallback = callback;
    }


    /**
     * Receives the list from a successful load; AdShowLimiter implements it to give back a counted
     * show when the list is empty.
     */
    public interface AdListCallback{
        void onAdsLoaded(List<AdInfoBean> adInfoBeen);
    }

}
