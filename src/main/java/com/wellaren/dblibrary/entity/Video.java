package com.wellaren.dblibrary.entity;

/**
 * A cached list item's video; the fields are those of the video in the list's JSON.
 */
public class Video {

    /**
     * id and videoId are separate fields. id is a boxed Long that may be null and is the only
     * field with a setter; videoId is a plain int.
     */
    private Long id;
    private String nowTime;
    private String playType;
    private String videoSource;
    private String timeFormatLength;
    private String videoUnLikeCount;
    private String videoUrl;
    private String videoWidth;
    private String webmUrlMobile;
    private String videoQualityNum;
    private String videoAuthor;
    private String videoAuthorPhoto;
    /**
     * Width, height and the counts are kept as strings. Parse them before doing arithmetic, and
     * allow for null.
     */
    private String videoHeight;
    private int videoId;
    private String videoLikeCount;

    public Video(Long id, String nowTime, String playType, String videoSource, String timeFormatLength, String videoUnLikeCount, String videoUrl, String videoWidth, String webmUrlMobile, String videoQualityNum, String videoAuthor, String videoAuthorPhoto, String videoHeight, int videoId, String videoLikeCount) {
        this.id = id;
        this.nowTime = nowTime;
        this.playType = playType;
        this.videoSource = videoSource;
        this.timeFormatLength = timeFormatLength;
        this.videoUnLikeCount = videoUnLikeCount;
        this.videoUrl = videoUrl;
        this.videoWidth = videoWidth;
        this.webmUrlMobile = webmUrlMobile;
        this.videoQualityNum = videoQualityNum;
        this.videoAuthor = videoAuthor;
        this.videoAuthorPhoto = videoAuthorPhoto;
        this.videoHeight = videoHeight;
        this.videoId = videoId;
        this.videoLikeCount = videoLikeCount;
    }

    /**
     * Leaves every object field null and videoId at 0.
     */
    public Video() {
    }

    public Long getId() {
        return id;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getPlayType() {
        return playType;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getTimeFormatLength() {
        return timeFormatLength;
    }

    public String getVideoUnLikeCount() {
        return videoUnLikeCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public String getWebmUrlMobile() {
        return webmUrlMobile;
    }

    public String getVideoQualityNum() {
        return videoQualityNum;
    }

    public String getVideoAuthor() {
        return videoAuthor;
    }

    public String getVideoAuthorPhoto() {
        return videoAuthorPhoto;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoLikeCount() {
        return videoLikeCount;
    }

    /**
     * id is the only field that can change after construction. Every other value is fixed by the
     * constructor.
     */
    public void setId(Long id) {
        this.id = id;
    }
}
