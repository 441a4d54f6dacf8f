/*
 * Fetches the user's share list and shows it on the attached ShareView. A "200" reply hands the
 * list to showShares, and other codes go to showError6. Stream errors reach showMessage as the
 * Throwable's text once the base onError has run.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback2.ShareView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.MyShareBean;
import com.wellaren.net.bean.MyShareListBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;
import java.util.List;

public class MySharePresenter extends ViewReference<ShareView>{

    private Context context;
    /**
     * Set by attachView and used by the handlers without a null check.
     */
    ShareView view;

    public MySharePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ShareView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadMyShares() {
        // The empty map means the request carries no parameters from this side.
        HashMap<String, String> params = new HashMap<>();
        ApiFactory
                .getTaskApi(context)
                .sharelist(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object obj) {
                        BaseBean result = (BaseBean)obj;
                        handleShareResult(result);
                    }

                    public void handleShareResult(BaseBean obj) {
                        super.onNext(obj);
                        BaseBean<MyShareListBean> object = (BaseBean<MyShareListBean>)obj;
                        switch (object.getCode()) {
                            case "200":
                                // On "200", getData() must be non-null; the local named friends
                                // holds MyShareBean items.
                                List<MyShareBean> friends = object.getData().getList();
                                view.showShares(friends);
                                break;
                            default:
                                view.showError6(object.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base onError runs before the view is told.
                        super.onError(e);
                        // Network errors go to showMessage, not showError6.
                        view.showMessage(""+e);
                    }
                });
    }
}
