/*
 * Reports a finished task and fetches the next treasure box, passing each successful reply on as
 * JSON text. reportTask and openNextBox both replace a null token with "none" before building the
 * request. A reply with code "200" is serialized with Gson and handed to earnHandler or
 * boxCallback, and every other code is ignored. Both handlers come from setters and are called
 * without null checks, so they must be set before a "200" reply arrives.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.earn.a.SelectListener;
import com.wellaren.lopscoop.my.callback.TokenCallback;
import com.wellaren.lopscoop.my.callback2.PlainView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.OpenBoxBean;
import com.wellaren.net.bean.WelfareBoxTreasureBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.common.AppFlags;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;

import java.util.HashMap;

public class TreasureBoxPresenter extends ViewReference<PlainView> {

    private Context context;
    /**
     * Set by attachView; the handlers here do not read it.
     */
    PlainView view;
    /**
     * Receives the reportTask reply as JSON text.
     */
    private SelectListener earnHandler;
    /**
     * Receives the next-box reply as JSON text.
     */
    private TokenCallback boxCallback;

    public TreasureBoxPresenter(Context context) {
        this.context = context;
    }

    public void setEarnHandler(SelectListener earnHandler) {
        this.earnHandler = earnHandler;
    }

    public void setBoxCallback(TokenCallback boxCallback) {
        this.boxCallback = boxCallback;
    }

    @Override
    public void attachView(PlainView view) {
        super.attachView(view);
        this.view = view;
    }

    public void reportTask(String token, String type, String score, String objectType) {
        // A null token becomes "none", so the allNonNull check below can only fail on type, score
        // or objectType.
        if (token == null) {
            token = "none";
        }
        String[] required = {token, type, score, objectType};
        // If any value is null, nothing is sent and no handler runs.
        if (ContentStore.getInstance().allNonNull(required)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("type", type);
            params.put("object_type", objectType);
            ApiFactory.getReportApi(context)
                    .reportedtask(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                        @Override
                        public void onNext(Object obj) {
                            BaseBean result = (BaseBean)obj;
                            handleReportResult(result);
                        }

                        public void handleReportResult(BaseBean obj) {
                            super.onNext(obj);
                            // Unchecked cast; the OpenBoxBean data is never read field by field,
                            // because the whole bean is serialized.
                            BaseBean<OpenBoxBean> object = (BaseBean<OpenBoxBean>)obj;
                            Gson gson = new Gson();
                            switch (object.getCode()) {
                                case "200":
                                    // Only a "200" response is acted on. The whole response is
                                    // turned into JSON for the handler, and then the "my" page
                                    // is flagged to reload its coins.
                                    earnHandler.onSelected(gson.toJson(object));
                                    AppFlags.needRefresh = true;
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

    public void openNextBox(String token, String objectType) {
        // Follows the same null-token rule as reportTask; objectType is not checked and goes into
        // the map as given.
        if (token == null) {
            token = "none";
        }
        fetchNextBox(token, objectType);
    }

    private void fetchNextBox(String token, String objectType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // objectType is sent under the key "type".
        params.put("type", objectType);
        ApiFactory.getOtherApi(context)
                .get_next_open_box(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object obj) {
                        BaseBean result = (BaseBean)obj;
                        handleNextBoxResult(result);
                    }

                    public void handleNextBoxResult(BaseBean obj) {
                        super.onNext(obj);
                        BaseBean<WelfareBoxTreasureBean> object = (BaseBean<WelfareBoxTreasureBean>)obj;

                        Gson gson = new Gson();
                        // Any code other than "200" falls through the switch with no effect.
                        switch (object.getCode()) {
                            case "200":
                                // boxCallback must be set by now, or this call throws
                                // NullPointerException.
                                boxCallback.onToken(gson.toJson(object));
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
