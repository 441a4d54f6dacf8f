package com.wellaren.lopscoop.common.comment.presenter;

import android.content.Context;
import android.os.Bundle;

import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.base.listener.UiCallback;
import com.wellaren.lopscoop.common.comment.callback.CommentListCallback;
import com.wellaren.lopscoop.common.comment.callback.CommentLoadingCallback;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.CommentBean;
import com.wellaren.net.bean.CommentListBean;
import com.wellaren.net.bean.Task;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.ContentStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comments of one content item. The detail pages (CommentLoadingCallback) post comments: on
 * success their handleVisible counts the new one. The comment list screen (CommentListCallback)
 * loads the list page by page.
 */
public class CommentPresenter extends ViewReference<UiCallback> {

    private final Context context;
    private String contentId;

    public CommentPresenter(Context context) {
        this.context = context;
    }

    /** Takes the item's "content_id" from the screen's arguments. */
    public void readArguments(Bundle arguments) {
        contentId = arguments.getString("content_id");
    }

    /** Posts a comment, or with parentId other than "0" a reply to that comment. */
    public void postComment(String content, String parentId, String replyUserName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", TabLayoutHelper.getToken());
        params.put("content_id", contentId);
        params.put("content", content);
        params.put("parent_id", parentId);
        params.put("reply_user_name", replyUserName);
        ApiFactory.getOtherApi(context).comment(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.<BaseBean<Task>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<Task>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<Task>>(context, ApiRequestConfig.defaultConfig(), false, true) {
                    @Override
                    public void onNext(BaseBean<Task> bean) {
                        super.onNext(bean);
                        if ("200".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                ContentStore.getInstance().updateTaskStatus(bean.getData().getTaskRate());
                            }
                            ((CommentLoadingCallback) getView()).handleVisible();
                        } else {
                            getView().showMessage(bean.getMessage());
                        }
                    }
                });
    }

    /** Loads one page of the comment list, page 0 first. */
    public void loadCommentList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("token", TabLayoutHelper.getToken());
        params.put("content_id", contentId);
        params.put("page", String.valueOf(page));
        ApiFactory.getOtherApi(context).commentlist(params)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleHelper.<BaseBean<CommentListBean>>bindLifecycle(getView()))
                .compose(RxLifecycleHelper.<BaseBean<CommentListBean>>applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean<CommentListBean>>(context, ApiRequestConfig.defaultConfig(), false, false) {
                    @Override
                    public void onNext(BaseBean<CommentListBean> bean) {
                        super.onNext(bean);
                        CommentListCallback listView = (CommentListCallback) getView();
                        List<CommentBean> comments = bean.getData() == null ? null : bean.getData().getContentList();
                        if (!"200".equals(bean.getCode())) {
                            listView.showError(bean.getMessage());
                        } else if (comments == null || comments.isEmpty()) {
                            listView.showEmpty();
                        } else {
                            listView.showComments(comments);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showError("" + e.getMessage());
                    }
                });
    }
}
