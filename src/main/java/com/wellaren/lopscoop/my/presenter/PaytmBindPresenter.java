/*
 * Sends a token and an account to the bindpaytm endpoint and reports the server's reply through a
 * PaytmBindCallback. bindPaytm checks both arguments for null and only logs if either is missing.
 * requestPaytmBind builds the form parameters and subscribes with RetryWithDelay(3, 2), lifecycle
 * binding to the attached view, and the shared schedulers. setPaytmListener has to be called
 * before any reply arrives, because the result handler calls paytmListener directly.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback.PaytmBindCallback;
import com.wellaren.lopscoop.my.callback2.RankView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class PaytmBindPresenter extends ViewReference<RankView> {

    private Context context;
    RankView rankView;
    private PaytmBindCallback paytmListener;

    public PaytmBindPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(RankView rankView) {
        super.attachView(rankView);
        this.rankView = rankView;
    }

    public void bindPaytm(String token, String account) {
        if(token != null && account != null) {
            requestPaytmBind(token, account);
        }else{
            // Null input sends no request, and no callback fires; only a debug line is logged.
            Logger.d("EmailRegister() some parameter is null", new Object[0]);
        }
    }

    private void requestPaytmBind(String token, String account) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("account", account);

        ApiFactory.getTabOneApi(context).bindpaytm(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        // The payload is cast without a check; handleResult reads only its code
                        // and message, never its data.
                        handleResult((BaseBean) data);
                    }

                    public void handleResult(BaseBean<Object> result) {
                        super.onNext(result);
                        // Code "200" routes the server message to onPaytmBound; every other code
                        // routes it to onPaytmBindFailed.
                        switch (result.getCode()) {
                            case "200":
                                paytmListener.onPaytmBound(result.getMessage());
                                break;
                            default:
                                paytmListener.onPaytmBindFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network errors stop at ApiSubscriber's handling and never reach
                        // paytmListener.
                        super.onError(t);
                    }
                });
    }

    public void setPaytmListener(PaytmBindCallback paytmListener) {
        this.paytmListener = paytmListener;
    }

}
