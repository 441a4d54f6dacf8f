/*
 * Carries one content feed item: ids, titles, thumbnails, counts, share links, ad fields and
 * crawler details, each a plain field with its own accessors. Gson's @SerializedName maps the keys
 * "spider" and "via" onto isSpider and spiderUrl; no other field is annotated. A few fields are
 * reached through two accessor pairs that share one field. toString prints every field in
 * declaration order.
 */
package com.wellaren.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentBean implements Serializable {
    private String id;
    /**
     * The three thumbnail strings are stored independently, and multiThumbnail further down is a
     * single String too; setting one never fills the others.
     */
    private String thumbnail;
    private String bigThumbnail;
    private String wideThumbnail;
    private String title;
    /**
     * clickNum is an int read count, while the like, dislike and comment counts further down are
     * Strings, so those need parsing before any arithmetic.
     */
    private int clickNum;        //阅读数
    /**
     * onlineTimeTrans and onlineTime are separate strings; neither is derived from the other
     * inside this class.
     */
    private String onlineTimeTrans;
    private String onlineTime;
    private String badgeCode;
    private String badgeName;
    private String categoryName;
    private String contentLink;
    /**
     * contentType and pageType are ints while showType is a String; each defaults on its own to 0
     * or null, and none of them is checked here.
     */
    private int contentType;
    /**
     * The favorite flag, reached through both isFavor/setFavor and getIs_favor/setIs_favor, all of
     * which read or write this one field.
     */
    private boolean isFavor;      //收藏true false
    /**
     * Has two getters, is_delete_visible() and isIs_delete_visible(), both returning this field,
     * and one setter.
     */
    private boolean is_delete_visible;
    private String showType;
    private int pageType;
    /**
     * isAd, hasAd and the int isSdkAd are three separate ad markers, and each setter changes only
     * its own field; for example, setAd(true) on a fresh bean leaves hasAd false.
     */
    private boolean isAd;
    private String landingPage;
    private String downloadUrl;
    private String multiThumbnail;
    /**
     * linkUrl is a boolean, not a URL string; the String link fields are contentLink, landingPage,
     * downloadUrl and the share URLs.
     */
    private boolean isLink;
    private boolean linkUrl;
    private int sortNum;
    private String categoryCode;
    private String categoryId;
    private VideoBean videoJsonDto;
    /**
     * The like, dislike and comment counts are Strings; this class does no parsing, so an empty or
     * non-numeric value must be handled by whoever converts them.
     */
    private String contentLikeCount;
    private String contentUnLikeCount;
    private String postUserName;
    /**
     * shareUrl, the four per-channel share strings and the Share object in shareUrlJson are stored
     * apart, and no setter updates another, so a bean can hold a shareUrlJson while shareUrlFb
     * stays null.
     */
    private String shareUrl;
    private String shareUrlFb;
    private String shareUrlGg;
    private String shareUrlTw;
    private String shareUrlWa;
    /**
     * A nested AdInfoBean that stays null until set; hasAd next to it is a separate flag and is
     * not derived from whether adInfo is null.
     */
    private AdInfoBean adInfo;
    private boolean hasAd;
    /**
     * Plain strings stored per item; nothing here ties them to isAd or hasAd.
     */
    private String facebookId;
    private String admobId;
    private String commentCount;

    /**
     * Int counts that default to 0, so an unset count and a real zero look the same.
     */
    private int collectionNum;
    private int forwardingNum;

    //爬虫
    @SerializedName(value = "spider")
    private boolean isSpider;
    /**
     * Maps the JSON key "via" onto spiderUrl, just as "spider" fills isSpider above it; under
     * Gson, a payload using the keys "spiderUrl" or "isSpider" would not set these fields.
     */
    @SerializedName(value = "via")
    private String spiderUrl;
    /**
     * A Share object kept alongside the plain share URL strings; it is null until set, and
     * toString prints it through its own toString.
     */
    private Share shareUrlJson;

    //sdkAd
    private int isSdkAd;
    /**
     * sdkAdJson holds raw JSON text as a String; nothing here parses it, and toString prints it
     * unquoted, unlike the other String fields.
     */
    private String sdkAdJson;
    /**
     * An int count kept apart from multiThumbnail; this class does not check it against anything
     * in that string.
     */
    private int pictureNum;

    /**
     * Returns an int rather than a boolean, so callers compare it numerically; a fresh bean gives
     * 0.
     */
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

    public Share getShareUrlJson()
    {
        return shareUrlJson;
    }

    public void setShareUrlJson(Share shareUrlJson)
    {
        this.shareUrlJson = shareUrlJson;
    }

    /**
     * Reads the field filled from the JSON key "spider".
     */
    public boolean isSpider() {
        return isSpider;
    }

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

    /**
     * Returns a boolean flag, not a URL.
     */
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
     * Reads the same field as isIs_delete_visible further down, so the two getters always agree.
     */
    public boolean is_delete_visible() {
        return is_delete_visible;
    }

    public void setIs_delete_visible(boolean is_delete_visible) {
        this.is_delete_visible = is_delete_visible;
    }

    /**
     * Reads isFavor, the same field as isFavor(); setIs_favor and setFavor both overwrite it.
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

    /**
     * Second getter for is_delete_visible; there is no matching second setter, so
     * setIs_delete_visible is its only writer.
     */
    public boolean isIs_delete_visible() {
        return is_delete_visible;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getForwardingNum() {
        return forwardingNum;
    }

    public void setForwardingNum(int forwardingNum) {
        this.forwardingNum = forwardingNum;
    }

    public String getBadgeCode()
    {
        return badgeCode;
    }

    public void setBadgeCode(String badgeCode)
    {
        this.badgeCode = badgeCode;
    }

    public String getContentLink()
    {
        return contentLink;
    }

    public void setContentLink(String contentLink)
    {
        this.contentLink = contentLink;
    }

    public int getContentType()
    {
        return contentType;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public String getFacebookId()
    {
        return facebookId;
    }

    public void setFacebookId(String facebookId)
    {
        this.facebookId = facebookId;
    }

    public String getAdmobId()
    {
        return admobId;
    }

    public void setAdmobId(String admobId)
    {
        this.admobId = admobId;
    }

    /**
     * Builds one string listing every field in declaration order. Every String field except
     * sdkAdJson is wrapped in single quotes, so a null title prints as title='null', the same as a
     * title whose text is the word null. Nested objects (videoJsonDto, adInfo, shareUrlJson) are
     * appended through their own toString, or as null.
     */
    @Override
    public String toString() {
        return "ContentBean{" +
                "id='" + id + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", bigThumbnail='" + bigThumbnail + '\'' +
                ", wideThumbnail='" + wideThumbnail + '\'' +
                ", title='" + title + '\'' +
                ", clickNum=" + clickNum +
                ", onlineTimeTrans='" + onlineTimeTrans + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", badgeCode='" + badgeCode + '\'' +
                ", badgeName='" + badgeName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", contentLink='" + contentLink + '\'' +
                ", contentType=" + contentType +
                ", isFavor=" + isFavor +
                ", is_delete_visible=" + is_delete_visible +
                ", showType='" + showType + '\'' +
                ", pageType=" + pageType +
                ", isAd=" + isAd +
                ", landingPage='" + landingPage + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", multiThumbnail='" + multiThumbnail + '\'' +
                ", isLink=" + isLink +
                ", linkUrl=" + linkUrl +
                ", sortNum=" + sortNum +
                ", categoryCode='" + categoryCode + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", videoJsonDto=" + videoJsonDto +
                ", contentLikeCount='" + contentLikeCount + '\'' +
                ", contentUnLikeCount='" + contentUnLikeCount + '\'' +
                ", postUserName='" + postUserName + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareUrlFb='" + shareUrlFb + '\'' +
                ", shareUrlGg='" + shareUrlGg + '\'' +
                ", shareUrlTw='" + shareUrlTw + '\'' +
                ", shareUrlWa='" + shareUrlWa + '\'' +
                ", adInfo=" + adInfo +
                ", hasAd=" + hasAd +
                ", facebookId='" + facebookId + '\'' +
                ", admobId='" + admobId + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", collectionNum=" + collectionNum +
                ", forwardingNum=" + forwardingNum +
                ", isSpider=" + isSpider +
                ", spiderUrl='" + spiderUrl + '\'' +
                ", shareUrlJson=" + shareUrlJson +
                ", isSdkAd=" + isSdkAd +
                ", sdkAdJson=" + sdkAdJson +
                ", pictureNum=" + pictureNum +
                '}';
    }
}
