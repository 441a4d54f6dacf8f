package com.wellaren.lopscoop.common.comment.presenter;

import android.content.Context;

import com.wellaren.lopscoop.common.comment.callback.CommentActionCallback;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Likes a comment. The action callback set last hears the answer: onReplyClick on success,
 * onDeleteClick with the server's message when the like is refused.
 */
public class VoteManager {

    private final Context context;
    /**
     * A single callback, shared by every row. Setting a new one replaces the old, and only the
     * latest hears answers.
     */
    private CommentActionCallback actionCallback;

    public VoteManager(Context context) {
        this.context = context;
    }

    public void setActionCallback(CommentActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void vote(String token, String contentId, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content_id", contentId);
        params.put("comment_id", commentId);
        // This request is not bound to any lifecycle, so its answer can arrive after the screen is
        // gone. The null check below is the only guard.
        ApiFactory.getOtherApi(context).like(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseBean>(context, ApiRequestConfig.defaultConfig(), false, false) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // With no callback set, the answer is dropped.
                        if (actionCallback == null) {
                            return;
                        }
                        // Success is only the string code "200". Any other code, even with a
                        // message, counts as refused.
                        if ("200".equals(bean.getCode())) {
                            actionCallback.onReplyClick(bean.getMessage());
                        } else {
                            actionCallback.onDeleteClick(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (actionCallback != null) {
                            // A network error reaches the same callback as a refusal. An exception
                            // with no message gives the text "null".
                            actionCallback.onDeleteClick("" + e.getMessage());
                        }
                    }
                });
    }
}
