package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * Detail of one content item; con is the article body (HTML).
 */
public class ContentDetailBean implements Serializable {

    private String con;
    private String title;
    private String description;
    private String createUser;
    private String userPhoto;
    /**
     * A count as text; parse it before adding to it.
     */
    private String commentCount;
    /**
     * Gson fills this from the key isFavor. The getter is isFavor().
     */
    private boolean isFavor;
    /**
     * Numeric, unlike most fields here, which arrive as strings.
     */
    private int isHot;
    private TaskRateBean taskRate;
    private String categoryId;
    private String categoryCode;
    private String categoryName;
    private String badgeCode;

    public String getCon() {
        return con;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public int getIsHot() {
        return isHot;
    }

    public TaskRateBean getTaskRate() {
        return taskRate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBadgeCode() {
        return badgeCode;
    }

}
