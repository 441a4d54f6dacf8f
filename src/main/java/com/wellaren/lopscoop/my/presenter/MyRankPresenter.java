/*
 * Fetches a RankBean from the mygrade endpoint and shows it on the attached RankView. A "200"
 * reply passes the bean to showRank, and any other code goes to showError5. A stream error goes to
 * showMessage after the base onError runs.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback2.RankView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.RankBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;

public class MyRankPresenter extends ViewReference<RankView> {

    private Context context;
    /**
     * Set by attachView and used by the handlers without a null check.
     */
    RankView view;

    public MyRankPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(RankView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadMyRank() {
        // No parameters are sent with this request.
        HashMap<String, String> params = new HashMap<>();
        ApiFactory
                .getTaskApi(context)
                .mygrade(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object obj) {
                        BaseBean result = (BaseBean)obj;
                        handleRankResult(result);
                    }

                    public void handleRankResult(BaseBean obj) {
                        super.onNext(obj);
                        BaseBean<RankBean> object = (BaseBean<RankBean>)obj;
                        switch (object.getCode()) {
                            case "200":
                                // The data is passed on unchanged, even when it is null.
                                RankBean rank = object.getData();
                                view.showRank(rank);
                                break;
                            default:
                                view.showError5(object.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // "" + e turns the Throwable into its toString() text.
                        super.onError(e);
                        // Network errors go to showMessage, not showError5.
                        view.showMessage(""+e);
                    }
                });
    }
}
