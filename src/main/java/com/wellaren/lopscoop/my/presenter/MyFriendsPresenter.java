/*
 * Loads the current user's friend list and hands it to the attached FriendsView. One request goes
 * out with an empty parameter map. A "200" reply delivers the list to showFriends, and any other
 * code, as well as a stream error, reaches showMessage2.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback2.FriendsView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.MyFriendsBean;
import com.wellaren.net.bean.MyFriendsListBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;
import java.util.List;

public class MyFriendsPresenter extends ViewReference<FriendsView>{

    private Context context;
    /**
     * Set by attachView; the response handlers use it without a null check.
     */
    FriendsView view;

    public MyFriendsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(FriendsView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadMyFriends() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory
                .getTaskApi(context)
                .myfriends(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object obj) {
                        BaseBean result = (BaseBean)obj;
                        handleFriendsResult(result);
                    }

                    public void handleFriendsResult(BaseBean obj) {
                        super.onNext(obj);
                        BaseBean<MyFriendsListBean> object = (BaseBean<MyFriendsListBean>)obj;
                        switch (object.getCode()) {
                            case "200":
                                // A "200" reply must carry data, or getList() is called on null;
                                // the list is passed on as returned, null included.
                                List<MyFriendsBean> friends = object.getData().getList();
                                view.showFriends(friends);
                                break;
                            default:
                                view.showMessage2(object.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base onError runs first, and the text shown is the Throwable's
                        // toString().
                        view.showMessage2(""+e);
                    }
                });
    }
}
