/*
 * Drives profile-related network calls through seven optional callbacks, each stored by its own
 * setter: profile completion, the state list, token login, interests, education, phone code
 * checking and code sending. A wrapper method null-checks the key arguments and only logs when one
 * is missing. Otherwise a request method builds a HashMap of form parameters and subscribes to a
 * TabTwoApi observable with RetryWithDelay(3, 2), lifecycle binding to the attached view, and the
 * shared schedulers. Replies are dispatched on the string code, where "200" means success.
 * attachView should run before any request whose onError uses rankView. The district, interest and
 * user info listeners are called without guards, so they must be set before their reply arrives.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.my.callback.DistrictCallback;
import com.wellaren.lopscoop.my.callback.EducationCallback;
import com.wellaren.lopscoop.my.callback.GoldsCallback;
import com.wellaren.lopscoop.my.callback.InterestCallback;
import com.wellaren.lopscoop.my.callback.MobileCodeCallback;
import com.wellaren.lopscoop.my.callback.PhoneVerifyCallback;
import com.wellaren.lopscoop.my.callback.UserInfoCallback;
import com.wellaren.lopscoop.my.callback2.RankView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.IndiaDistrictListBean;
import com.wellaren.net.bean.InterestListBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.bean.UserMsgBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends ViewReference<RankView> {

    /**
     * Used to build each API client and each ApiSubscriber, and for the AppPreferences writes in
     * the profile and token-login handlers.
     */
    private Context context;
    /**
     * Set by attachView. The onError handlers of five requests call showMessage on it (profile,
     * states, token login, interests, education), so it must be attached before those requests
     * fail.
     */
    RankView rankView;
    /**
     * The listener fields start null and are written only by the setters at the end of the class;
     * each request reads its own listener when the reply arrives.
     */
    private GoldsCallback goldsListener;
    private PhoneVerifyCallback phoneVerifyListener;
    private MobileCodeCallback mobileCodeListener;
    private EducationCallback educationListener;
    private InterestCallback interestListener;
    private UserInfoCallback userInfoListener;
    private DistrictCallback districtListener;

    @Override
    public void attachView(RankView rankView) {
        super.attachView(rankView);
        this.rankView = rankView;
    }

    public UserInfoPresenter(Context context) {
        this.context = context;
    }

    /**
     * Only token is null-checked. The other eight arguments go into the parameter map as given,
     * and HashMap accepts null values.
     */
    public void perfectUserInfo(String token, String nickName, String userName, String phoneNum, String gender, String birthday, String state, String interests, String education){
        if(token != null) {
            requestPerfectUserInfo(token, nickName, userName, phoneNum, gender, birthday, state, interests, education);
        }else{
            Logger.d("getUserInfo() some parameter is null", new Object[0]);
        }
    }

    private void requestPerfectUserInfo(String token, String nickName, String userName, String phoneNum, String gender, String birthday, String state, String interests, String education) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("nickName", nickName);
        params.put("userName", userName);
        params.put("phoneNum", phoneNum);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("state", state);
        params.put("interests", interests);
        params.put("education", education);
        // All nine fields are sent in one call to perfect_user_info; the reply carries a
        // UserMsgBean with the user name and gold count.
        ApiFactory.getTabTwoApi(context).perfect_user_info(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        // The cast is unchecked; handleResult then treats the payload as a
                        // BaseBean<UserMsgBean>.
                        handleResult((BaseBean) data);
                    }

                    public void handleResult(BaseBean<UserMsgBean> result) {
                        // The result goes to ApiSubscriber's own onNext before this class
                        // dispatches on its code.
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":
                                UserMsgBean data = result.getData();
                                // On "200" with non-null data, the returned user name is saved to
                                // AppPreferences and the gold count goes to goldsListener. Null
                                // data skips both steps, and the listener is not told.
                                if (data != null) {
                                    AppPreferences.getInstance(context).setUserName(data.getUser_name());
                                    if (goldsListener != null) {
                                        goldsListener.onGolds(data.getGolds());
                                    }
                                }
                                break;
                            // Any code other than "200" reports the server message through
                            // onGoldsError, but only if a listener is set.
                            default:
                                if (goldsListener != null) {
                                    goldsListener.onGoldsError(result.getMessage());
                                }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // t+"" uses Throwable.toString, so the view shows the exception class name
                        // followed by its message.
                        rankView.showMessage(t+"");
                    }
                });
    }


    public void loadStates(String token){
        if(token != null) {
            requestStates(token);
        }else{
            Logger.d("getUserInfo() some parameter is null", new Object[0]);
        }
    }

    /**
     * The token is the only parameter; the reply's state list is what districtListener receives.
     */
    private void requestStates(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiFactory.getTabTwoApi(context).state_list(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseBean) data);
                    }

                    public void handleResult(BaseBean<IndiaDistrictListBean> result) {
                        super.onNext(result);
                        // Only "200" is handled, and any other code produces no callback.
                        // getData() and districtListener are used without checks, so on success
                        // both must be non-null.
                        switch (result.getCode()) {
                            case "200":
                                List<IndiaDistrictListBean.DistrictBean> list = result.getData().getState_list();
                                districtListener.onDistricts(list);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        rankView.showMessage(t+"");
                    }
                });
    }

    /**
     * Reloads the user from a stored token, and on success refreshes the cached profile fields in
     * AppPreferences.
     */
    public void loadUserByToken(String token){
        if(token != null) {
            requestTokenLogin(token);
        }else{
            Logger.d("getUserInfo() some parameter is null", new Object[0]);
        }
    }

    private void requestTokenLogin(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiFactory.getTabTwoApi(context).tokenlogin(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseBean) data);
                    }

                    public void handleResult(BaseBean<UserBean> result) {
                        super.onNext(result);
                        // Only "200" is handled; other codes are dropped without any callback or
                        // message.
                        switch (result.getCode()) {
                            case "200":
                                UserBean bean = result.getData();
                                // The bean goes through ContentStore.fillUserDefaults before any
                                // field is copied, so the stored values are the ones left after
                                // that call.
                                ContentStore.getInstance().fillUserDefaults(bean);
                                // Six fields are written, in this order: user name, nickname, id,
                                // avatar, key and mobile.
                                AppPreferences.getInstance(context).setUserName(bean.getUserName());
                                AppPreferences.getInstance(context).setNickName(bean.getNickName());
                                AppPreferences.getInstance(context).setUserId(bean.getUserID());
                                AppPreferences.getInstance(context).setUserAvatar(bean.getAvatar());
                                AppPreferences.getInstance(context).setUserKey(bean.getUserKey());
                                AppPreferences.getInstance(context).setPhone(bean.getMobile());
                                // Called last, after every preference write, and without a null
                                // check, so userInfoListener must be set before a successful
                                // reply.
                                userInfoListener.onUserInfo(bean);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        rankView.showMessage(t+"");
                    }
                });
    }

    public void loadInterests(String token){
        if(token != null) {
            requestInterests(token);
        }else{
            Logger.d("getInterestList() some parameter is null", new Object[0]);
        }
    }

    /**
     * This method is public, so a caller can reach it directly and bypass the token null check in
     * loadInterests.
     */
    public void requestInterests(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiFactory.getTabTwoApi(context).usr_ing(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseBean) data);
                    }

                    public void handleResult(BaseBean<InterestListBean> result) {
                        super.onNext(result);
                        // Only "200" is handled; the ing_list from the data goes to
                        // interestListener, and neither the data nor the listener is checked for
                        // null.
                        switch (result.getCode()) {
                            case "200":
                                List<InterestListBean.InterestBean> list = result.getData().getIng_list();
                                interestListener.onInterests(list);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        rankView.showMessage(t+"");
                    }
                });
    }

    /**
     * Unlike the other loaders, education data comes back to the listener as a raw string, not as
     * a typed bean.
     */
    public void loadEducation(String token){
        if(token != null) {
            requestEducation(token);
        }else{
            Logger.d("getUserInfo() some parameter is null", new Object[0]);
        }
    }

    private void requestEducation(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiFactory.getTabTwoApi(context).edu_list(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseBean) data);
                    }

                    // This handler takes an untyped BaseBean, so the data field's shape is only
                    // examined after JSON serialization below.
                    public void handleResult(BaseBean result) {
                        super.onNext(result);
                        Gson gson = new Gson();
                        // Only a "200" result code is examined; any other result code reaches no
                        // callback.
                        switch (result.getCode()) {
                            case "200":
                                // Serialize the response back to JSON to read the raw "data" field as a string
                                String json = gson.toJson(result);
                                JSONObject obj = null;
                                String str;
                                try {
                                    obj = new JSONObject(json);
                                    // The keys "code" and "data" are read from Gson's serialized
                                    // form of the bean, so they depend on how BaseBean's fields
                                    // are named. If either key is missing, every callback is
                                    // skipped.
                                    if (obj.has("code")) {
                                        if("200".equals(obj.getString("code"))){
                                            if(obj.has("data")){
                                                // The data value is read with getString and passed
                                                // to onEducationSuccess without parsing, so the
                                                // listener decodes it.
                                                str = obj.getString("data");
                                                if(educationListener != null){
                                                    educationListener.onEducationSuccess(str);
                                                }
                                            }
                                        }else{
                                            // If the serialized code is not "200", the data field
                                            // is sent to onEducationFailed, not the message.
                                            if(obj.has("data")){
                                                str = obj.getString("data");
                                                if(educationListener != null){
                                                    educationListener.onEducationFailed(str);
                                                }
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    // A JSON error is only printed, and no listener callback
                                    // fires.
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        rankView.showMessage(t+"");
                    }
                });
    }

    /**
     * Checks a received code for a phone number.
     */
    public void verifyPhoneCode(String mobile, String code) {
        // Both arguments must be non-null; otherwise only a debug line is logged and no listener
        // is called.
        if(mobile != null && code != null) {
            requestVerifyPhone(mobile, code);
        }else{
            Logger.d("phone or code is null", new Object[0]);
        }
    }

    private void requestVerifyPhone(String mobile, String code) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike the other requests here, this one sends a mobile number and code but no token.
        params.put("mobile", mobile);
        params.put("code", code);
        ApiFactory.getTabTwoApi(context).verifi_phone_num(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseBean) data);
                    }

                    public void handleResult(BaseBean result) {
                        super.onNext(result);
                        // Code "200" calls onPhoneVerified and any other code calls
                        // onPhoneVerifyFailed, each with the server message; both are skipped when
                        // no listener is set.
                        switch (result.getCode()) {
                            case "200":
                                if (phoneVerifyListener != null) {
                                    phoneVerifyListener.onPhoneVerified(result.getMessage());
                                }
                                break;
                            default:
                                if (phoneVerifyListener != null) {
                                    phoneVerifyListener.onPhoneVerifyFailed(result.getMessage());
                                }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors reach only ApiSubscriber's handling; neither phoneVerifyListener
                        // nor rankView is notified.
                        super.onError(t);
                    }
                });
    }

    public void sendMobileCode(String token, String type, String prefix) {
        // prefix is not null-checked and goes into the parameter map as given.
        if(token != null && type != null) {
            requestMobileCode(token, type, prefix);
        }else{
            Logger.d("phone or type is null", new Object[0]);
        }
    }

    private void requestMobileCode(String token, String type, String prefix) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("prefix", prefix);
        ApiFactory.getTabTwoApi(context).mobile_code(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseBean)data);
                    }

                    public void handleResult(BaseBean result) {
                        super.onNext(result);
                        // The "201" case and the default case both call onMobileCodeFailed with
                        // the message, so a 201 reply is handled the same as any other code that
                        // is not "200".
                        switch(result.getCode()){
                            case "200":
                                if (mobileCodeListener != null) {
                                    mobileCodeListener.onMobileCodeSent(result.getMessage());
                                }
                                break;
                            case "201":
                                if (mobileCodeListener != null) {
                                    mobileCodeListener.onMobileCodeFailed(result.getMessage());
                                }
                                break;
                            default:
                                if (mobileCodeListener != null) {
                                    mobileCodeListener.onMobileCodeFailed(result.getMessage());
                                }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As with phone verification, errors are not forwarded to
                        // mobileCodeListener or to the view.
                        super.onError(t);
                    }
                });
    }


    /**
     * The setters only store references, and a later call replaces the earlier listener. A null
     * value silences the guarded golds, phone and mobile-code callbacks. For the education
     * listener, a null value silences only the success and failure callbacks. A null interest,
     * user info or district listener makes their "200" handlers throw a NullPointerException.
     */
    public void setEducationListener(EducationCallback listener) {
        this.educationListener = listener;
    }

    public void setInterestListener(InterestCallback listener) {
        this.interestListener = listener;
    }

    public void setUserInfoListener(UserInfoCallback listener) {
        this.userInfoListener = listener;
    }

    public void setDistrictListener(DistrictCallback listener) {
        this.districtListener = listener;
    }

    public void setGoldsListener(GoldsCallback goldsListener) {
        this.goldsListener = goldsListener;
    }

    public void setPhoneVerifyListener(PhoneVerifyCallback phoneVerifyListener) {
        this.phoneVerifyListener = phoneVerifyListener;
    }

    public void setMobileCodeListener(MobileCodeCallback mobileCodeListener) {
        this.mobileCodeListener = mobileCodeListener;
    }

}
