/*
 * UI callback that adds one no-argument hook, handleVisible, to the base UiCallback.
 */
package com.wellaren.lopscoop.common.comment.callback;

import com.wellaren.lopscoop.base.listener.UiCallback;

public interface CommentLoadingCallback extends UiCallback {
    void handleVisible();
}
