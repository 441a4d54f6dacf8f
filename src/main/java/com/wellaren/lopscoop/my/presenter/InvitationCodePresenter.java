/*
 * Binds an invitation code for the current user and, on success, passes any task progress in the
 * reply to ContentStore before telling the view. bindInvitationCode checks the input, and
 * sendBindRequest makes the call and handles the reply. Every outcome reaches the user through
 * UiCallback.showMessage, so attachView must run first.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.bean.TaskRateBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;

import java.lang.reflect.Type;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class InvitationCodePresenter extends ViewReference {

    /**
     * Set by attachView; bindInvitationCode and every response branch call it without a null
     * check.
     */
    UiCallback view;
    private Context context;

    public InvitationCodePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(UiCallback view) {
        super.attachView(view);
        this.view = view;
    }

    public void bindInvitationCode(String code) {
        // TextUtils.isEmpty is true for both null and "", so neither one reaches the network.
        if (TextUtils.isEmpty(code)) {
            view.showMessage("code not be null");
        } else {
            sendBindRequest(code);
        }
    }

    /**
     * This method is public and only checks for null, so a direct call with an empty string still
     * sends a request.
     */
    public void sendBindRequest(String code) {
        if (code != null) {
            HashMap map = new HashMap();
            map.put("invitationcode", "" + code);
            ApiFactory.getTaskApi(context)
                    .bindinvitationcode(map)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                        @Override
                        public void onNext(Object obj) {
                            BaseBean result = (BaseBean)obj;
                            handleBindResult(result);
                        }

                        public void handleBindResult(BaseBean obj) {
                            super.onNext(obj);
                            BaseBean<Task> object = (BaseBean<Task>)obj;
                            switch (object.getCode()) {
                                case "200":
                                    Task task = object.getData();
                                    // When the data carries a task rate, ContentStore updates task
                                    // status from it.
                                    if (task != null && task.getTaskRate() != null) {
                                        ContentStore.getInstance().updateTaskStatus(task.getTaskRate());
                                    } else {
                                        // No task rate attached: re-read the payload as a task-rate response
                                        Gson gson = new Gson();
                                        // Gson writes a null task as "null", which reads back as
                                        // null, so the bean check below then skips the score step.
                                        String jsonString = gson.toJson(task);
                                        Type type = new TypeToken<BaseBean<TaskRateBean>>() {}.getType();
                                        BaseBean<TaskRateBean> bean = (BaseBean<TaskRateBean>) gson.fromJson(jsonString, type);
                                        if (bean != null && "200".equals(bean.getCode())) {
                                            TaskRateBean rateBean = bean.getData();
                                            // The score is checked only when the re-read bean has
                                            // code "200" and a non-null single score.
                                            if (rateBean != null && rateBean.getTaskSingleScore() != null) {
                                                ContentStore.getInstance().checkTaskScore(rateBean);
                                            }
                                        }
                                    }
                                    // This message is shown after either branch, whether or not
                                    // any task progress was found.
                                    view.showMessage("bind success");
                                    break;
                                // "400", "500" and any other code all just show the server
                                // message.
                                case "400":
                                    view.showMessage(object.getMessage());
                                    break;
                                case "500":
                                    view.showMessage(object.getMessage());
                                    break;
                                default:
                                    view.showMessage(object.getMessage());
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
}
