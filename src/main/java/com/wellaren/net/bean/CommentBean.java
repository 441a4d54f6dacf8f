package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * One comment; parentId "0" marks a top-level comment.
 */
public class CommentBean implements Serializable {

    private String commentid;
    private String content;
    private String userName;
    private String userAvatar;
    private String commentDate;
    /**
     * A count kept as text. setLike replaces it as a whole, so the caller works out the new value.
     */
    private String like;
    private String parentId;

    public String getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getParentId() {
        return parentId;
    }

}
