/*
 * Loads the user's task list and links a Facebook account on the server, reporting results to the
 * attached TaskCheckInView. Facebook linking is a chain: onLoginSuccess takes the login's access
 * token, asks the Graph API for the user's profile, parses it into a FacebookUser, and sends the
 * id, name, token and raw profile JSON to bindfacebook. Each server call is built the same way,
 * with RetryWithDelay(3, 2) and the RxLifecycleHelper transformers, and is handled in an
 * ApiSubscriber that branches on the string code. A successful bind copies the returned user
 * fields into AppPreferences and then calls onTapped on the view.
 */
package com.wellaren.lopscoop.my.presenter;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.earn.c.TaskCheckInView;
import com.wellaren.lopscoop.login.model.FacebookUser;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.AllTaskBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;

import java.util.HashMap;

import org.json.JSONObject;

public class EarnTaskPresenter extends ViewReference<TaskCheckInView> {
    TaskCheckInView taskCheckInView;

    @Override
    public void attachView(TaskCheckInView mvpView) {
        super.attachView(mvpView);
        // Kept next to the base class reference so the callbacks can reach the view directly;
        // attachView must run before any request, or taskCheckInView is null when the request is built.
        taskCheckInView = mvpView;
    }


    public void requestTasks() {

        // Type 2 is sent together with the stored token, and loadTasks turns a null token into
        // "none".
        loadTasks(2, TabLayoutHelper.getToken());
    }

    public void onLoginSuccess(LoginResult loginResult) {
        requestFacebookProfile(loginResult.getAccessToken());
    }


    private void requestFacebookProfile(final AccessToken accessToken) {
        // The callback runs when the Graph request finishes; if the response has no JSON object,
        // nothing is sent and the view is not told.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        Gson gson = new Gson();
                        if (jsonObject!=null) {
                            FacebookUser user = gson.fromJson(jsonObject.toString(), FacebookUser.class);
                            // "facebook" only has to pass the null check in bindFacebook, which
                            // sends type "3" in its place. Every backslash is removed from the
                            // profile JSON before it is sent as info, so an escaped \/ becomes /.
                            submitFacebookBind("facebook", user.getId(), user.getName(), accessToken.getToken(), jsonObject.toString().replace("\\", ""));
                        }

                    }
                });
        Bundle parameters = new Bundle();
        // These fields decide what the Graph request is asked for, and so what ends up in the info
        // string sent to the server.
        parameters.putString("fields", "id,name,picture,gender,locale,link,age_range,timezone,verified,email,cover");
        request.setParameters(parameters);
        // Runs asynchronously, so onLoginSuccess returns before the bind request is even built.
        request.executeAsync();
    }

    private void submitFacebookBind(String type, String id, String name, String token, String info) {
        bindFacebook(type, id, name, token, info);
    }

    /**
     * 获取任务列表
     */
    public void loadTasks(int type, String token) {
        // A null token is sent as the literal "none"; type is sent as its decimal text, so 2
        // becomes "2".
        String usetoken =  token == null ? "none" : token;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("token", usetoken);
        ApiFactory.getTaskApi(taskCheckInView.getContext2()).mytask(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<AllTaskBean>>(taskCheckInView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<AllTaskBean> value) {
                        super.onNext(value);
                        switch (value.getCode()) {
                            case "200":
                                AllTaskBean taskBean = value.getData();
                                taskCheckInView.showTaskList(taskBean);
                                break;
                            // Non-200 task answers leave the view unchanged.
                            default:
                                break;
                        };
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * facebook 绑定接口
     */
    public void bindFacebook(String type, String facebookId, String name, String token, String facebookInfo) {

        // Returns without a request and without telling the view when ContentStore rejects any of
        // the five values.
        if (!ContentStore.getInstance().allNonNull(new String[]{type, facebookId, name, token, facebookInfo})) return;

        HashMap<String, String> map = new HashMap<>();
        // The type sent is fixed at "3"; the type argument is only checked above.
        map.put("type", "3");
        map.put("id", facebookId);
        map.put("name", name);
        map.put("token", token);
        map.put("info", facebookInfo);
        ApiFactory.getTaskApi(taskCheckInView.getContext2()).bindfacebook(map)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<UserBean>>(taskCheckInView.getContext2(), ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<UserBean> value) {
                        super.onNext(value);
                        switch (value.getCode()) {
                            case "200":
                                UserBean user = value.getData();
                                // fillUserDefaults is applied to the user before its fields are
                                // copied into preferences.
                                ContentStore.getInstance().fillUserDefaults(user);
                                AppPreferences.getInstance(taskCheckInView.getContext2()).setUserName(user.getUserName());
                                AppPreferences.getInstance(taskCheckInView.getContext2()).setNickName(user.getNickName());
                                AppPreferences.getInstance(taskCheckInView.getContext2()).setUserId(user.getUserID());
                                AppPreferences.getInstance(taskCheckInView.getContext2()).setUserAvatar(user.getAvatar());
                                AppPreferences.getInstance(taskCheckInView.getContext2()).setToken(user.getToken());
                                AppPreferences.getInstance(taskCheckInView.getContext2()).setUserKey(user.getUserKey());
                                // onTapped runs only after all six preference values have been
                                // written.
                                taskCheckInView.onTapped();
                                break;
                            // Codes "400", "500" and every other non-200 code all end the same
                            // way, with the server message shown on the view.
                            case "400":
                                taskCheckInView.showMessage(value.getMessage());
                                break;
                            case "500":
                                taskCheckInView.showMessage(value.getMessage());
                                break;
                            default:
                                taskCheckInView.showMessage(value.getMessage());
                                break;
                        };
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

}

}
