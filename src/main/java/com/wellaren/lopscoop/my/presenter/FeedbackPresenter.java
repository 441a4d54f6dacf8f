/*
 * Drives a feedback screen's network work: it submits plain feedback, submits a comment with
 * contact details and image references, uploads an image file, and loads the list of feedback
 * types. Each request is built from a string map and sent through ApiFactory with retry and
 * lifecycle binding. Its BaseBean reply is split on the code "200" versus any other code. Results
 * go out through listeners set by the caller, not through the attached view, so the setters must
 * run before a request is made or its outcome is dropped. The context given to the constructor
 * serves every request and the uploader.
 */
package com.wellaren.lopscoop.my.presenter;

import android.content.Context;

import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.my.callback.FeedbackTypeCallback;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.my.callback.TimerCallback;
import com.wellaren.lopscoop.my.callback2.FeedbackView;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.FeedbackTypeListBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.AvatarUploader;
import com.wellaren.util.http.ContentStore;
import com.wellaren.util.http.ResultListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter extends ViewReference<FeedbackView> {

    private Context context;
    /**
     * Set by attachView and null until then.
     */
    FeedbackView view;
    /**
     * Receives the results of sendComment, and also the failures of loadFeedbackTypes.
     */
    private RegisterCallback commentCallback;
    /**
     * Receives the image upload outcome once it is set through setUploadCallback.
     */
    private RegisterCallback uploadCallback;
    private FeedbackTypeCallback typeListCallback;
    private AvatarUploader uploader;
    /**
     * Notified by submitFeedback: onTimerStart on "200", onTimerTick on any other code.
     */
    private TimerCallback listener;

    public FeedbackPresenter(Context context) {
        this.context = context;
        // The uploader is fetched once here and reused by every uploadImage call, which registers
        // a new result listener on it each time.
        this.uploader = AvatarUploader.getInstance(context);
    }

    @Override
    public void attachView(FeedbackView view) {
        // The base class keeps the view for getView(), which each request hands to bindLifecycle;
        // the field copy serves the response handlers.
        super.attachView(view);
        this.view = view;
    }

    public void setListener(TimerCallback listener) {
        this.listener = listener;
    }

    /**
     * Sends params as given; nothing is checked or added here, so the caller builds the whole map.
     */
    public void submitFeedback(Map<String, String> params) {
        ApiFactory
                .getTabTwoApi(context)
                .feedback(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object obj) {
                        // The cast throws ClassCastException if the stream emits anything but a
                        // BaseBean.
                        BaseBean result = (BaseBean)obj;
                        handleFeedbackResult(result);
                    }

                    public void handleFeedbackResult(BaseBean obj) {
                        // The base subscriber's onNext runs before the code is examined.
                        super.onNext(obj);
                        BaseBean object = obj;
                        // A switch on a String throws NullPointerException if getCode() returns
                        // null.
                        switch (object.getCode()) {
                            case "200":
                                if (listener != null) {
                                    listener.onTimerStart();
                                }
                                break;
                            default:
                                if (listener != null) {
                                    // Any code but "200" passes the server message and the fixed
                                    // value 56 to the tick callback; with no listener set, both
                                    // branches do nothing.
                                    listener.onTimerTick(object.getMessage(), 56);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The upload starts before the result listener is registered. If the uploader reports back
     * synchronously, that result can come before the listener is in place. A failed upload is
     * passed on as a failure.
     */
    private void uploadImage(String token, File file) {
        uploader.uploadPicture(token, file);
        uploader.setAvatarCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                if (uploadCallback != null) {
                    uploadCallback.onRegisterSuccess(data);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (uploadCallback != null) {
                    uploadCallback.onRegisterFailed(errMsg);
                }
            }
        });
    }

    /**
     * Uploads only when both token and file are present; otherwise it just logs and no callback
     * fires.
     */
    public void updateUserInfo(String token, File file) {
        if (token != null && file != null) {
            uploadImage(token, file);
        } else {
            Logger.d("updateUserInfo() some parameter is null");
        }
    }

    /**
     * All six values go through ContentStore.allNonNull before anything is sent; if that check
     * fails, only a log line is written and commentCallback is never called.
     */
    public void submitComment(String token, String content, String contactType, String fbType, String images, String accountNo) {
        String[] required = {token, content, contactType, fbType, images, accountNo};
        if (ContentStore.getInstance().allNonNull(required)) {
            sendComment(token, content, contactType, fbType, images, accountNo);
        } else {
            Logger.d("comment() some parameter is null");
        }
    }

    private void sendComment(String token, String content, String contactType, String fbType, String images, String accountNo) {
        // The contact account goes under the key "contact_acount", exactly as spelled.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        params.put("contact_type", contactType);
        params.put("fb_type", fbType);
        params.put("images", images);
        params.put("contact_acount", accountNo);
        ApiFactory.getTabTwoApi(context)
                .feedbackv2s(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object obj) {
                        BaseBean result = (BaseBean)obj;
                        handleCommentResult(result);
                    }

                    public void handleCommentResult(BaseBean obj) {
                        super.onNext(obj);
                        BaseBean object = obj;
                        // Both branches pass the server message on: "200" goes to
                        // onRegisterSuccess, and every other code goes to onRegisterFailed.
                        switch (object.getCode()) {
                            case "200":
                                if (commentCallback != null) {
                                    commentCallback.onRegisterSuccess(object.getMessage());
                                }
                                break;
                            default:
                                if (commentCallback != null) {
                                    commentCallback.onRegisterFailed(object.getMessage());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The type list is requested with an empty parameter map.
     */
    public void loadFeedbackTypes() {
        HashMap<String, String> params = new HashMap<>();
        ApiFactory
                .getTabTwoApi(context)
                .feedBackTypeList(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.bindLifecycle(getView()))
                .compose(RxLifecycleHelper.applySchedulers())
                .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(),false,true){
                    @Override
                    public void onNext(Object obj) {
                        BaseBean result = (BaseBean)obj;
                        handleFeedbackTypes(result);
                    }

                    public void handleFeedbackTypes(BaseBean obj) {
                        super.onNext(obj);
                        // Unchecked cast. On "200", getData() must not be null, or
                        // getFeedBackTypeList() is called on null.
                        BaseBean<FeedbackTypeListBean> object = (BaseBean<FeedbackTypeListBean>)obj;
                        switch (object.getCode()) {
                            case "200":
                                List<FeedbackTypeListBean.FeedBackTypeBean> types = object.getData().getFeedBackTypeList();
                                // A null list, or no type callback, means nothing is delivered.
                                if (types != null && typeListCallback != null) {
                                    typeListCallback.onFeedbackTypes(types);
                                }
                                break;
                            default:
                                // A failed type lookup is reported through
                                // commentCallback.onRegisterFailed, so the listener for comment
                                // results also sees this failure.
                                if (commentCallback != null) {
                                    commentCallback.onRegisterFailed(object.getMessage());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * A reply reaches whichever callback is set when it arrives, not the one set when the request
     * started.
     */
    public void setCommentCallback(RegisterCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void setUploadCallback(RegisterCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void setTypeListCallback(FeedbackTypeCallback typeListCallback) {
        this.typeListCallback = typeListCallback;
    }
}
