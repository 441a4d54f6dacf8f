package com.wellaren.lopscoop.home.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.home.contract.HomeStatusView;
import com.wellaren.lopscoop.my.callback.TokenCallback;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.WelfareBoxTreasureBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;

/**
 * Opens a welfare box and reports the result to the bound view and the TokenCallback storage.
 */
public class WelfareBoxPresenter extends ViewReference<HomeStatusView> {
    private Context context;
    private TokenCallback storage;
    private HomeStatusView statusView;

    public WelfareBoxPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setView(HomeStatusView view) {
        // 关联mvp模式下的view
        this.statusView = view;
        super.setView(view);
    }

    /**
     * 开宝箱
     */
    public void openBox(String token, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        ApiFactory.getOtherApi(context).get_next_open_box(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object bean) {
                        handleResponse((BaseBean<WelfareBoxTreasureBean>) bean);
                    }

                    public void handleResponse(BaseBean<WelfareBoxTreasureBean> bean) {
                        super.onNext(bean);
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        switch (bean.getCode()) {
                            // Only code "200" updates the view and storage; any other code is
                            // handled by the base subscriber alone.
                            case "200":
                                int time = bean.getData().getTime();
                                statusView.selectTab(time);
                                // setStorage must be called before a successful response arrives,
                                // since storage is used without a null check.
                                storage.onToken(gson.b(bean));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        statusView.refresh();
                    }
                });
    }

    public void setStorage(TokenCallback storage) {
        this.storage = storage;
    }
}
