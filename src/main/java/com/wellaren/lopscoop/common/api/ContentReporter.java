package com.wellaren.lopscoop.common.api;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.base.BasePresenter;
import com.wellaren.lopscoop.base.LifecycleUtils;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.http.okhttp.utils.OkHttpUtils;
import com.http.okhttp.utils.callback.StringCallback;
import com.orhanobut.logger.d;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ContentReporter extends BasePresenter<BaseListener> {

    private Context mContext;

    BaseListener mView;

    private static RegisterCallback rewardListener;

    public ContentReporter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(BaseListener listener) {
        super.attachView(listener);
        mView = listener;
    }

    public void reportAction(String auth_key, String action_code) {
        if(auth_key == null) {
            auth_key = "none";
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("token", auth_key);
        param.put("action_code", action_code);
        ApiFactory.getReportApi(mContext).action_reported(param)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.<BaseBean<Object>>bindLifecycle(this.getLifecycle()))
                .compose(LifecycleUtils.<BaseBean<Object>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Object>>(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Object> result) {
                        handleResponse(result);
                    }

                    public void handleResponse(BaseBean<Object> bean) {
                        super.onNext(bean);

                        switch (bean.getCode()) {
                            case "200":
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void contentClick2(String auth_key, String content_id, String content_title,
                              String catgory_id, String category_code, String badge_code,
                              String poster_name) {
        String x = "contentClick() some parameter is null";

        boolean flag = ContentStore.getInstance().allNonNull(
                content_id, content_title, catgory_id, category_code, badge_code, poster_name);
        if(auth_key == null) {
            auth_key = "none";
        }

        if(flag) {
            postContentClick(auth_key, content_id, content_title, catgory_id, category_code,
                    badge_code, poster_name);
        } else {
            d.a(x);
        }
    }

    public void videoClick2(String auth_key, String content_id, String video_id, String catgory_id,
                            String category_code, String play_type, String now_type) {
        String x = "videoClick() some parameter is null";

        boolean flag = ContentStore.getInstance().allNonNull(
                content_id, video_id, catgory_id, category_code, play_type, now_type);
        if(auth_key == null) {
            auth_key = "none";
        }

        if(flag) {
            postVideoClick(auth_key, content_id, video_id, catgory_id, category_code,
                    play_type, now_type);
        } else {
            d.a(x);
        }
    }

    public void reportObject(String auth_key, String content_id, String object_type,
                        String subject_id) {
        if(auth_key == null) {
            auth_key = "none";
        }

        boolean notNull = ContentStore.getInstance().allNonNull(
                auth_key, content_id, object_type, subject_id);

        if(!notNull) {
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("token", auth_key);
        param.put("type", content_id);
        // the fourth argument is sent as "object_type"; the third one is only checked
        param.put("object_type", subject_id);

        ApiFactory.getReportApi(mContext).reporteds(param)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.<BaseBean<Object>>bindLifecycle(this.getLifecycle()))
                .compose(LifecycleUtils.<BaseBean<Object>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Object>>(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Object> result) {
                        handleResponse(result);
                    }

                    public void handleResponse(BaseBean bean) {
                        super.onNext(bean);

                        switch (bean.getCode()) {
                            case "200":
                                // re-read the untyped response as a TaskRateBean response
                                Gson gson = new Gson();
                                Gson gson2 = new Gson();
                                Type type = new TypeToken<BaseBean<TaskRateBean>>(){}.getType();
                                String json = gson.toJson(bean);
                                BaseBean<TaskRateBean> bean2 = gson2.fromJson(json, type);
                                TaskRateBean taskRateBean = bean2.getData();
                                if(taskRateBean != null) {
                                    if(!"0".equals(taskRateBean.getTaskSingleScore())) {
                                        Toast.makeText(mContext, "You got " + taskRateBean.getTaskSingleScore() + " coins",
                                                Toast.LENGTH_SHORT).show();
                                        if(rewardListener != null){
                                            rewardListener.onRegisterSuccess(taskRateBean.getTaskSingleScore());
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void commentClick(String content_id, String supplier_id, String content_title, String table,
                             String name, String acount) {
        boolean flag = ContentStore.getInstance().allNonNull(
                content_id, supplier_id, content_title,
                table, name, acount);

        if(flag) {
            // the fourth and fifth values are passed on in swapped order
            reportComment(content_id, supplier_id, content_title,
                    name, table, acount);
        }
    }

    private void postContentClick(String auth_key, String content_id, String content_title,
                                  String catgory_id, String category_code, String badge_code,
                                  String poster_name) {

        OkHttpUtils.post()
                .url("http://api.newsapp.example:90/newsapp-api/content/content_click")
                .addParams("token", auth_key)
                .addParams("content_id", content_id)
                .addParams("content_title", content_title)
                .addParams("category_id", catgory_id)
                .addParams("category_code", category_code)
                .addParams("badge_code", badge_code)
                .addParams("post_user_name", poster_name)
                .id(32)
                .build().execute(new NoopCallback());
    }

    private void postVideoClick(String auth_key, String content_id, String video_id, String catgory_id,
                                String category_code, String play_type, String now_type) {
        OkHttpUtils.post()
                .url("http://api.newsapp.example:90/newsapp-api/video/video_click")
                .addParams("token", auth_key)
                .addParams("content_id", content_id)
                .addParams("video_id", video_id)
                .addParams("category_id", catgory_id)
                .addParams("category_code", category_code)
                .addParams("play_type", play_type)
                .addParams("now_time", now_type)
                .id(33)
                .build().execute(new NoopCallback());
    }

    private void reportComment(String content_id, String supplier_id, String content_title, String table,
                               String name, String acount) {
        HashMap<String, String> param = new HashMap<>();

        param.put("share_type", content_id);
        param.put("conetnt_id",supplier_id);
        param.put("token", content_title);
        param.put("comment_id", table);
        param.put("type", name);
        param.put("share_url", acount);

        ApiFactory.getReportApi(mContext).commReported(param)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.<BaseBean<TaskRateBean>>bindLifecycle(this.getLifecycle()))
                .compose(LifecycleUtils.<BaseBean<TaskRateBean>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<TaskRateBean>>(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<TaskRateBean> result) {

                        handleResponse(result);
                    }

                    public void handleResponse(BaseBean<TaskRateBean> bean) {
                        super.onNext(bean);

                        switch (bean.getCode()) {
                            case "200":
                                TaskRateBean taskRateBean = bean.getData();
                                if(taskRateBean != null) {
                                    String score = taskRateBean.getTaskSingleScore();
                                    if(score == null) {
                                        break;
                                    }

                                    ContentStore.getInstance().checkTaskScore(taskRateBean);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void shareClick(String content_id, String supplier_id, String content_title, String table,
                           String name, String acount) {
        boolean flag = ContentStore.getInstance().allNonNull(
                content_id, supplier_id, content_title,
                table, name, acount);

        if(flag) {
            // the fourth and fifth values are passed on in swapped order
            reportShare(content_id, supplier_id, content_title,
                    name, table, acount);
        }
    }

    /**
     * Reports a share and updates the task state from the response.
     */
    private void reportShare(String content_id, String supplier_id, String content_title, String table,
                             String name, String acount) {
        HashMap<String, String> param = new HashMap<>();

        param.put("share_type", content_id);
        param.put("conetnt_id",supplier_id);
        param.put("token", content_title);
        param.put("comment_id", table);
        param.put("type", name);
        param.put("share_url", acount);

        ApiFactory.getReportApi(mContext).shareReported(param)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.<BaseBean<Task>>bindLifecycle(this.getLifecycle()))
                .compose(LifecycleUtils.<BaseBean<Task>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Task>>(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Task> result) {
                        handleResponse(result);
                    }

                    public void handleResponse(BaseBean<Task> bean) {
                        super.onNext(bean);

                        Gson gson = new Gson();
                        switch (bean.getCode()) {
                            case "200":
                                Task task = bean.getData();
                                if(task != null) {
                                    if(task.getTaskRate() != null) {
                                        ContentStore cs = ContentStore.getInstance();
                                        cs.updateTaskStatus(task.getTaskRate());
                                        break;
                                    }
                                }
                                // without a task rate, re-read the data as a TaskRateBean response
                                Gson gson2 = new Gson();
                                Type type = new TypeToken<BaseBean<TaskRateBean>>(){}.getType();
                                String json = gson.toJson(task);
                                BaseBean<TaskRateBean> bean2 = gson2.fromJson(json, type);

                                if("200".equals(bean2.getCode())) {
                                    TaskRateBean taskRateBean = bean2.getData();
                                    if(taskRateBean != null) {
                                        String score = taskRateBean.getTaskSingleScore();
                                        if(score == null) {
                                            break;
                                        }

                                        ContentStore.getInstance().checkTaskScore(taskRateBean);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void loadGpBuyQuantity() {
        HashMap<String, String> param = new HashMap<>();
        ApiFactory.getTabTwoApi(mContext).gp_buy_quantity(param)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.<BaseBean<Object>>bindLifecycle(this.getLifecycle()))
                .compose(LifecycleUtils.<BaseBean<Object>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Object>>(mContext, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Object> result) {
                        handleResponse(result);
                    }

                    public void handleResponse(BaseBean bean) {
                        super.onNext(bean);
                        switch (bean.getCode()) {
                            case "200":
                                rewardListener.onRegisterSuccess(bean.getMessage());
                                break;
                            default:
                                rewardListener.onRegisterFailed(bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void setRewardListener(RegisterCallback rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void reportPictureExposure(Map<String, String> params) {
        OkHttpUtils.post()
                .url("http://api.newsapp.example:90/newsapp-api/common/contentPictureReport")
                .id(58)
                .params(params)
                .build().execute(new NoopCallback());
    }

    public void debarContent(Map<String, String> params) {
        OkHttpUtils.post()
                .url("http://api.newsapp.example:90/newsapp-api/content/content_debar")
                .params(params)
                .id(51)
                .build().execute(new NoopCallback());
    }

    public void openUrl(String url) {
        OkHttpUtils.post()
                .url(url)
                .build().execute(new NoopCallback());
    }

    public void reportAdCallback(Map<String, String> params) {
        OkHttpUtils.post()
                .url("http://api.newsapp.example:90/newsapp-api/content/adCallBack")
                .params(params)
                .id(50)
                .build().execute(new NoopCallback());
    }

    class NoopCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        public void onError(okhttp3.e call, Exception error, int id) {

        }
    }

}
