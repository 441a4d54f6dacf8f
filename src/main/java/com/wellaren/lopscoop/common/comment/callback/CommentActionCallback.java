/*
 * Callback for reply and delete taps on a comment, each keyed by the comment's string id.
 */
package com.wellaren.lopscoop.common.comment.callback;

public interface CommentActionCallback {
    void onReplyClick(String id);
    void onDeleteClick(String id);
}
