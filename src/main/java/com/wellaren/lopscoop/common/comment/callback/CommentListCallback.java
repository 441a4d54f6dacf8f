/*
 * UI callback that receives the comment list to show, or is told there are no comments or that
 * loading failed.
 */
package com.wellaren.lopscoop.common.comment.callback;

import com.wellaren.net.bean.CommentBean;
import com.wellaren.lopscoop.base.listener.UiCallback;

import java.util.List;

public interface CommentListCallback extends UiCallback {
    void showComments(List<CommentBean> data);
    void showEmpty();
    void showError();
}
