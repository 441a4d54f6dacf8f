/*
 * Fetches account log records of one log type from the task API and passes them to an attached
 * AccountRecordView. attachView has to run before a response arrives, because the result handler
 * calls the stored view field directly. The request is retried through RetryWithDelay(3, 2). It is
 * bound to the lifecycle of whatever getView() returns, and it runs on the schedulers supplied by
 * applySchedulers.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback2.AccountRecordView;
import com.wellaren.net.bean.AccountRecordBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;

public class AccountRecordPresenter extends ViewReference<AccountRecordView> {

    private Context context;
    /**
     * Kept alongside the base class's reference, and set only by attachView, so it is null until
     * the view is attached.
     */
    AccountRecordView accountRecordView;

    @Override
    public void attachView(AccountRecordView accountRecordView) {
        super.attachView(accountRecordView);
        this.accountRecordView = accountRecordView;
    }

    public AccountRecordPresenter(Context context) {
        this.context = context;
    }

    public void loadAccountRecords(String logType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("logtype", logType);

        ApiFactory.getTaskApi(context).accountloglist(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        // The raw payload is cast without a check, so handleResult can read the
                        // code and the typed AccountRecordBean data.
                        handleResult((BaseBean) data);
                    }

                    public void handleResult(BaseBean<AccountRecordBean> result) {
                        super.onNext(result);
                        // Code "200" passes the data bean to showRecords; any other code passes
                        // the server message to showMessage.
                        switch (result.getCode()) {
                            case "200":
                                AccountRecordBean bean = result.getData();
                                accountRecordView.showRecords(bean);
                                break;
                            default:
                                accountRecordView.showMessage(result.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Transport errors are left to ApiSubscriber's own handling, and the view
                        // is not told here.
                        super.onError(t);
                    }
                });
    }
}
