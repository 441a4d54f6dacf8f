/*
 * Sends the user's chosen channel ids to the subscription endpoint and reports the result to an
 * attached LoadingView. The token is read once in the constructor. subscribeChannels forwards that
 * token and the ids to submitSubscription, which rejects null input before postSubscription builds
 * the request map and subscribes. attachView must run before a response arrives, because the
 * success and failure callbacks call the stored loadingView directly.
 */
package com.wellaren.lopscoop.lopscoop.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.lopscoop.view.LoadingView;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ChannelSubscriptionPresenter extends ViewReference<LoadingView> {

    private Context context;

    private LoadingView loadingView;
    /**
     * Captured once in the constructor, so later token changes are not seen by subscribeChannels;
     * callers needing a current token can call submitSubscription with it directly.
     */
    private String token;


    public ChannelSubscriptionPresenter(Context context) {
        this.context = context;
        token = TabLayoutHelper.getToken();
    }

    @Override
    public void attachView(LoadingView view) {
        // Kept in its own field as well as in the base reference so the response callbacks can
        // call the view without going through getView.
        this.loadingView = view;
        super.attachView(view);
    }


    /**
     * 订阅关注频道
     *
     * @param chanelIds 频道ids
     */
    public void subscribeChannels(List<Integer> chanelIds) {
        submitSubscription(token, chanelIds);
    }


    public void submitSubscription(String token, List<Integer> chanelIds) {
        // A null token or null list ends the call with only a debug log. An empty list is not
        // rejected and is sent as an empty id string.
        if (token == null || chanelIds == null) {
            Logger.d("subscriptionChanel() some parameter is null");
            return;
        }
        postSubscription(token, chanelIds);
        Log.e("ggggg", "editChanel: subscriptionChanel  ");
    }

    private void postSubscription(String token, List<Integer> chanelIds) {

        String mChanelIds = chanelIds.toString();
        // List.toString gives bracketed, comma-separated text, and dropping its first and last
        // characters leaves the bare ids; for example [3, 7, 12] becomes "3, 7, 12".
        String mCids = mChanelIds.substring(1, mChanelIds.length() - 1);
        HashMap<String, String> value = new HashMap<>();
        value.put("token", token);
        value.put("chanel_ids", mCids);


        // A failed request is resubscribed through RetryWithDelay with arguments 3 and 2. The
        // stream is then bound to the attached view's lifecycle and given the shared scheduler
        // transformer before the subscriber is attached.
        ApiFactory.getTabOneApi(context).subscription(value)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.<BaseBean<Task>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<Task>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Task>>(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Task> result) {
                        handleResult(result);
                    }


                    public void handleResult(BaseBean<Task> result) {
                        // The ApiSubscriber base sees the result first, and then the response code
                        // string selects the branch.
                        super.onNext(result);
                        Gson gson = new Gson();
                        switch (result.getCode()) {
                            case "200":
                                //订阅关注频道成功
                                Log.e("ggggg", "editChanel: SUCCESS  ");
                                Task mTask = result.getData();
                                // When the returned Task carries a task rate, the shared
                                // ContentStore task status is updated from it.
                                if (mTask != null && mTask.getTaskRate() != null) {
                                    ContentStore.getInstance().updateTaskStatus(mTask.getTaskRate());
                                } else {
                                    Gson gson1 = new Gson();
                                    Type type = new TypeToken<BaseBean<TaskRateBean>>() {
                                    }.getType();
                                    BaseBean<TaskRateBean> task = gson1.fromJson(gson.toJson(mTask), type);
                                    if (task != null && "200".equals(task.getCode())) {
                                        TaskRateBean t = task.getData();
                                        if (t != null && t.getTaskSingleScore() != null) {
                                            ContentStore.getInstance().checkTaskScore(t);
                                        }
                                    }
                                }
                                // Only code "200" reaches onTapped; codes "400" and "500", any
                                // other code, and stream errors all fall back to showMainContent.
                                loadingView.onTapped();
                                break;
                            case "400":
                                //请求错误
                                loadingView.showMainContent();
                                break;
                            case "500":
                                //服务器错误
                                loadingView.showMainContent();
                                break;
                            default:
                                loadingView.showMainContent();
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Restores the main content after the base class has handled the error, so
                        // the view is not left in a loading state.
                        loadingView.showMainContent();
                    }
                });

    }
}
