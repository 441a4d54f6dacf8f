/*
 * Holds the data for one list entry: flags, URLs, thumbnails, category and badge data, counts, and
 * nested VideoBean, AdInfoBean and Share objects. Apart from two Gson @SerializedName mappings,
 * fields match JSON keys by their exact names, so renaming a field stops it from being filled.
 * Accessors store and return values unchanged with no validation. One field, isFavor, is reachable
 * through two getter/setter pairs, and each boolean and int reads false or 0 when its key is
 * absent.
 */
package com.wellaren.net.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class SearchChanelBean implements Serializable{

    /**
     * Boolean flags default to false, so an absent key reads the same as an explicit false.
     */
    private boolean isAd;
    private boolean hasAd;
    private boolean is_delete_visible;
    private boolean isLink;
    private boolean isFavor;
    /**
     * A boolean read through isLinkUrl(), separate from contentLink, landingPage and the share URL
     * Strings.
     */
    private boolean linkUrl;
    private String thumbnail;
    private String bigThumbnail;
    private String shareUrl;
    private String shareUrlWa;
    private String landingPage;
    private String downloadUrl;
    /**
     * multiThumbnail is a single String, not a list, and this class does no splitting of it into
     * several images.
     */
    private String multiThumbnail;
    private String wideThumbnail;
    private String title;
    private String categoryCode;

    private String shareUrlGg;
    private String shareUrlFb;
    private String shareUrlTw;
    private String id;
    private String categoryId;
    private String categoryName;
    private String badgeName;
    private String contentLink;
    private String badgeCode;
    /**
     * clickNum and pictureNum are ints that start at 0, while the comment, like and unlike counts
     * are Strings that stay null when absent, so callers have to handle both forms.
     */
    private int clickNum;
    private String onlineTime;
    private String onlineTimeTrans;
    private String commentCount;
    private String contentLikeCount;
    private String contentUnLikeCount;
    private int pictureNum;

    /**
     * Nested objects stay null when their JSON object is missing, so callers check them before
     * reading video or ad fields.
     */
    private VideoBean videoJsonDto;
    private AdInfoBean adInfo;

    /**
     * Maps the JSON key spider onto isSpider; without the annotation Gson would look for a key
     * named isSpider.
     */
    @SerializedName("spider")
    private boolean isSpider;

    /**
     * Reads the JSON key via, while Java code uses the name spiderUrl.
     */
    @SerializedName("via")
    private String spiderUrl;

    private String postUserName;

    private String sdkAdJson;
    private String showType;

    private int pageType;

    private int sortNum;

    /**
     * An int rather than a boolean, reading 0 when absent; sdkAdJson beside it is kept as a raw
     * String and is not parsed here.
     */
    private int isSdkAd;

    public int getIsSdkAd() {
        return isSdkAd;
    }

    public void setIsSdkAd(int isSdkAd) {
        this.isSdkAd = isSdkAd;
    }

    public String getSdkAdJson() {
        return sdkAdJson;
    }

    public void setSdkAdJson(String sdkAdJson) {
        this.sdkAdJson = sdkAdJson;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    /**
     * Declared among the accessors, but its position changes nothing; it is a field like the
     * others and is null until set.
     */
    private Share shareUrlJson;

    public Share getShareUrlJson() {
        return shareUrlJson;
    }

    public void setShareUrlJson(Share shareUrlJson) {
        this.shareUrlJson = shareUrlJson;
    }

    /**
     * Boolean accessors drop the is prefix of the field: isSpider()/setSpider() for isSpider,
     * isAd()/setAd() for isAd, and so on.
     */
    public boolean isSpider() {
        return isSpider;
    }

    /**
     * Assigns without this. because the parameter name spider differs from the field name
     * isSpider.
     */
    public void setSpider(boolean spider) {
        isSpider = spider;
    }

    public String getSpiderUrl() {
        return spiderUrl;
    }

    public void setSpiderUrl(String spiderUrl) {
        this.spiderUrl = spiderUrl;
    }

    public String getShareUrlWa() {
        return shareUrlWa;
    }

    public void setShareUrlWa(String shareUrlWa) {
        this.shareUrlWa = shareUrlWa;
    }

    public boolean isHasAd() {
        return hasAd;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getShareUrlFb() {
        return shareUrlFb;
    }

    public void setShareUrlFb(String shareUrlFb) {
        this.shareUrlFb = shareUrlFb;
    }

    public String getShareUrlGg() {
        return shareUrlGg;
    }

    public void setShareUrlGg(String shareUrlGg) {
        this.shareUrlGg = shareUrlGg;
    }

    public String getShareUrlTw() {
        return shareUrlTw;
    }

    public void setShareUrlTw(String shareUrlTw) {
        this.shareUrlTw = shareUrlTw;
    }

    public String getContentLikeCount() {
        return contentLikeCount;
    }

    public void setContentLikeCount(String contentLikeCount) {
        this.contentLikeCount = contentLikeCount;
    }

    public String getContentUnLikeCount() {
        return contentUnLikeCount;
    }

    public void setContentUnLikeCount(String contentUnLikeCount) {
        this.contentUnLikeCount = contentUnLikeCount;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public VideoBean getVideoJsonDto() {
        return videoJsonDto;
    }

    public void setVideoJsonDto(VideoBean videoJsonDto) {
        this.videoJsonDto = videoJsonDto;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public boolean isLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(boolean linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMultiThumbnail() {
        return multiThumbnail;
    }

    public void setMultiThumbnail(String multiThumbnail) {
        this.multiThumbnail = multiThumbnail;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    /**
     * The getter shares the field's exact name, so field and method are told apart only by the
     * call parentheses.
     */
    public boolean is_delete_visible() {
        return is_delete_visible;
    }

    public void setIs_delete_visible(boolean is_delete_visible) {
        this.is_delete_visible = is_delete_visible;
    }

    /**
     * Second accessor pair over isFavor: getIs_favor/setIs_favor read and write the same field as
     * isFavor()/setFavor, so setIs_favor(true) makes isFavor() return true.
     */
    public boolean getIs_favor() {
        return isFavor;
    }

    public void setIs_favor(boolean is_favor) {
        this.isFavor = is_favor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBigThumbnail() {
        return bigThumbnail;
    }

    public void setBigThumbnail(String bigThumbnail) {
        this.bigThumbnail = bigThumbnail;
    }

    public String getWideThumbnail() {
        return wideThumbnail;
    }

    public void setWideThumbnail(String wideThumbnail) {
        this.wideThumbnail = wideThumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getOnlineTimeTrans() {
        return onlineTimeTrans;
    }

    public void setOnlineTimeTrans(String onlineTimeTrans) {
        this.onlineTimeTrans = onlineTimeTrans;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getBadgeCode() {
        return badgeCode;
    }

    public void setBadgeCode(String badgeCode) {
        this.badgeCode = badgeCode;
    }

    public String getContentLink() {
        return contentLink;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    /**
     * Returns the contentType field declared at the end of the class; Java resolves fields
     * wherever they appear in the class body.
     */
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * An int that reads 0 if the contentType key is absent.
     */
    private int contentType;
}
