/*
 * Sends an email verification code and binds a mailbox with that code, reporting results through
 * the attached RefreshView. requestVerificationCode and bindMailbox are thin entry points that
 * forward to sendVerificationCode and bindMailboxWithCode. Each request goes through ApiFactory
 * with retry and lifecycle binding, and the BaseBean code decides what the view shows. A
 * successful bind also passes any task progress to ContentStore. The context for each request and
 * for string resources is read from the view at the moment it is used.
 */
package com.wellaren.lopscoop.my.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback2.RefreshView;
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

/**
 * Presenter for the mailbox binding. It has no context field and gets one from
 * view.getContext2(), so attachView must come first.
 */
public class MailboxPresenter extends ViewReference<RefreshView> {

    /**
     * Set by attachView and read without null checks by every method here.
     */
    RefreshView view;

    @Override
    public void attachView(RefreshView view) {
        super.attachView(view);
        this.view = view;
    }

    public void requestVerificationCode(Activity activity, String email) {
        // The waiting message is shown before the email is checked, so it appears even when a null
        // email only leads to a log line.
        view.showMessage("waiting...");
        // This path always sends the type string "2".
        sendVerificationCode(email, "2");
    }

    public void bindMailbox(Activity activity, String email, String code) {
        bindMailboxWithCode(email, code);
    }

    public void sendVerificationCode(String email, String type) {
        // Both values must be non-null; otherwise only a log line is written, and the view gets
        // nothing beyond any waiting message.
        if (email != null && type != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("type", type);
            ApiFactory
                    .getTabTwoApi(view.getContext2())
                    .codes(params)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(view.getContext2(), ApiRequestConfig.defaultConfig(),false,true){
                        @Override
                        public void onNext(Object obj) {
                            BaseBean result = (BaseBean)obj;
                            handleVerificationResult(result);
                        }

                        public void handleVerificationResult(BaseBean obj) {
                            super.onNext(obj);
                            BaseBean object = obj;
                            switch (object.getCode()) {
                                case "200":
                                    // On "200" the view gets a localized success string and then
                                    // onTapped; "201" and every other code only show the server
                                    // message.
                                    view.showMessage(view.getContext2().getResources().getString(R.string.send_verification_success));
                                    view.onTapped();
                                    break;
                                case "201":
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
        } else {
            Logger.d("email or type is null");
        }
    }

    public void bindMailboxWithCode(String email, String code) {
        // Only the code is null-checked; the email goes into the map whatever its value.
        if (code != null) {
            HashMap map = new HashMap();
            map.put("email", email);
            map.put("vercode", "" + code);
            ApiFactory.getTaskApi(view.getContext2())
                    .bindmailbox(map)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(view.getContext2(), ApiRequestConfig.defaultConfig(),false,true){
                        @Override
                        public void onNext(Object obj) {
                            BaseBean result = (BaseBean)obj;
                            handleBindMailboxResult(result);
                        }

                        public void handleBindMailboxResult(BaseBean obj) {
                            super.onNext(obj);
                            BaseBean<Task> object = (BaseBean<Task>)obj;
                            Gson gson = new Gson();
                            switch (object.getCode()) {
                                case "200":
                                    // The success message is shown first, and then any task
                                    // progress is passed on.
                                    view.showMessage(view.getContext2().getResources().getString(R.string.bind_success));
                                    Task task = object.getData();
                                    if (task != null && task.getTaskRate() != null) {
                                        ContentStore.getInstance().updateTaskStatus(task.getTaskRate());
                                    } else {
                                        // No task rate attached: re-read the whole response as a task-rate response
                                        String jsonString = gson.toJson(object);
                                        Type type = new TypeToken<BaseBean<TaskRateBean>>() {}.getType();
                                        BaseBean<TaskRateBean> bean = (BaseBean<TaskRateBean>) gson.fromJson(jsonString, type);
                                        if ("200".equals(bean.getCode())) {
                                            TaskRateBean rateBean = bean.getData();
                                            if (rateBean != null && rateBean.getTaskSingleScore() != null) {
                                                ContentStore.getInstance().checkTaskScore(rateBean);
                                            }
                                        }
                                    }
                                    break;
                                // "400", "500" and any other code only show the server message.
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
