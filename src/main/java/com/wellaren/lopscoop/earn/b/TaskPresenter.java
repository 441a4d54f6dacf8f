/*
 * Fetches the task list and performs the daily check-in over the task API, passing results to the
 * attached TaskView. Each request is retried with RetryWithDelay, tied to the view's lifecycle and
 * run on the schedulers from RxLifecycleHelper. An ApiSubscriber handles each response, and its
 * onNext runs the base handling before checking the response code. attachView must be called
 * before a response arrives, since results go through the taskView field it sets.
 */
package com.wellaren.lopscoop.earn.b;

import android.content.Context;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.earn.c.TaskView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.AllTaskBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;

public class TaskPresenter extends ViewReference<TaskView>{

    private Context context;
    /**
     * Typed reference used by the response callbacks; it stays null until attachView runs.
     */
    TaskView taskView;

    public TaskPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(TaskView view) {
        this.taskView = view;
        super.attachView(view);
    }

    public void loadTasks(){
        // The token may be null; requestTasks substitutes a placeholder for it.
        String token = TabLayoutHelper.getToken();
        // Type 1 is always requested here; the stored token is sent.
        requestTasks(1,token);
    }

    public void requestTasks(int type,String token){
        // A null token is sent as the literal "none", so the params map never holds null.
        token = (token == null ? "none" : token);

        HashMap<String, String> params = new HashMap<>();
        // Sent as a string, so type 1 becomes "1".
        params.put("type", type + "");
        params.put("token", token);

        ApiFactory.getTaskApi(context)
                .mytask(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<AllTaskBean>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<AllTaskBean>>(context, ApiRequestConfig.defaultConfig(), false,true) {
                    @Override
                    public void onNext(BaseBean<AllTaskBean> baseBean) {
                        handleTaskList(baseBean);
                    }

                    public void handleTaskList(BaseBean<AllTaskBean> baseBean) {
                        // Base handling runs first; then only code "200" reaches the view, and any
                        // other code is left entirely to the base class.
                        super.onNext(baseBean);
                        switch (baseBean.getCode()) {
                            case "200":
                                AllTaskBean data = baseBean.getData();
                                taskView.showAllTasks(data);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors that remain after retries are handled only by ApiSubscriber; the
                        // view gets no callback here.
                        super.onError(t);
                    }
                });
    }

    public void checkIn() {
        // No parameters are sent; an empty map is passed.
        HashMap<String,String> params = new HashMap<>();
        ApiFactory.getTaskApi(context)
                .dailycheckin(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<TaskRateBean>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<TaskRateBean>>(context, ApiRequestConfig.defaultConfig(), false,true) {
                    @Override
                    public void onNext(BaseBean<TaskRateBean> baseBean) {
                        handleCheckIn(baseBean);
                    }

                    public void handleCheckIn(BaseBean<TaskRateBean> baseBean) {
                        super.onNext(baseBean);
                        switch (baseBean.getCode()) {
                            case "200":
                                // Only a 200 that carries data updates the view; a 200 without
                                // data shows nothing.
                                if(baseBean != null && baseBean.getData() != null)
                                    taskView.showTaskRate(baseBean.getData());
                                break;
                            case "400":
                            case "500":
                            // Every non-200 code, listed or not, shows the same failure message;
                            // showMessage is inherited from UiCallback.
                            default:
                                taskView.showMessage("check in failed");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
