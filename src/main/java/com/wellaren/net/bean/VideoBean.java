/*
 * Holds mostly String fields for URLs, sizes, counts, author and timing plus one int id, exposed
 * through plain accessors that neither parse nor check values. SearchChanelBean holds one as its
 * videoJsonDto, and VideoBean is Serializable so that bean can be serialized with it in place.
 */
package com.wellaren.net.bean;

import java.io.Serializable;

public class VideoBean implements Serializable{

    private String nowTime;
    private String playType;
    private String videoSource;
    /**
     * timeFormatLength and nowTime are stored as given; this class does no formatting or time
     * conversion.
     */
    private String timeFormatLength;
    private String videoUnLikeCount;
    private String videoUrl;
    /**
     * Width and height are Strings, so any arithmetic on them needs parsing first, and that
     * parsing has to handle null or non-numeric values.
     */
    private String videoWidth;
    /**
     * webmUrlMobile is a separate String from videoUrl; setting one leaves the other unchanged.
     */
    private String webmUrlMobile;

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    private String videoQualityNum;
    private String videoAuthor;
    private String videoAuthorPhoto;
    private String videoHeight;
    /**
     * The only primitive field: it reads 0 when never set, while every other field reads null.
     */
    private int videoId;
    /**
     * Like and unlike counts are Strings here, unlike the int clickNum in SearchChanelBean.
     */
    private String videoLikeCount;


    public String getVideoQualityNum() {
        return videoQualityNum;
    }

    public void setVideoQualityNum(String videoQualityNum) {
        this.videoQualityNum = videoQualityNum;
    }

    public String getVideoAuthor() {
        return videoAuthor;
    }

    public void setVideoAuthor(String videoAuthor) {
        this.videoAuthor = videoAuthor;
    }

    public String getVideoAuthorPhoto() {
        return videoAuthorPhoto;
    }

    public void setVideoAuthorPhoto(String videoAuthorPhoto) {
        this.videoAuthorPhoto = videoAuthorPhoto;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int  getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoLikeCount() {
        return videoLikeCount;
    }

    public void setVideoLikeCount(String videoLikeCount) {
        this.videoLikeCount = videoLikeCount;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getTimeFormatLength() {
        return timeFormatLength;
    }

    public void setTimeFormatLength(String timeFormatLength) {
        this.timeFormatLength = timeFormatLength;
    }

    public String getVideoUnLikeCount() {
        return videoUnLikeCount;
    }

    public void setVideoUnLikeCount(String videoUnLikeCount) {
        this.videoUnLikeCount = videoUnLikeCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getWebmUrlMobile() {
        return webmUrlMobile;
    }

    public void setWebmUrlMobile(String webmUrlMobile) {
        this.webmUrlMobile = webmUrlMobile;
    }

}
