/*
 * Plain holder for four int counters (views, shares, comment total and rank) plus a nullable Long
 * parentId. It is filled either through the all-fields constructor or through setters after the
 * empty constructor.
 */
package com.wellaren.dblibrary.entity;

/**
 * 统计计数实体映射类
 * 存储播放数，分享数，评论数，排名
 */

public class TrendingCounter {
    private int viewCount;
    private int shareCount;
    private int commentTotal;
    private int rank;
    /**
     * Boxed, so it can be null, unlike the counters, which start at 0 after the no-argument
     * constructor.
     */
    private Long parentId;

    /**
     * Arguments follow field order: the three counts, then rank, then parentId.
     */
    public TrendingCounter(int viewCount, int shareCount, int commentTotal, int rank, Long parentId) {
        this.viewCount = viewCount;
        this.shareCount = shareCount;
        this.commentTotal = commentTotal;
        this.rank = rank;
        this.parentId = parentId;
    }

    public TrendingCounter() {
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
