/*
 * Describes one stored bookmark row as a plain entity. The full constructor fills every column at
 * once, and after that only id and the two object links can change. setVideo and setAdInfo each
 * write the linked object, its foreign key id and a transient resolved-key marker in one
 * synchronized block, so after either call the id matches the object just attached. setDaoSession
 * binds the instance to a DaoSession, where Bookmark is registered with BookmarkDao, and caches
 * that session's BookmarkDao; passing null unbinds both.
 */
package com.wellaren.dblibrary.entity;

public class Bookmark {
    /**
     * Row key. It is the only plain column with a setter, so it can be assigned after the
     * no-argument constructor.
     */
    private long id;

    private String thumbnail;

    private String bigThumbnail;

    private String wideThumbnail;

    private String title;

    private int clickNum;

    private String onlineTimeTrans;

    private String onlineTime;

    private String commentCount;

    private String badgeCode;
    private String badgeName;
    private String categoryName;
    private String contentLink;
    private int contentType;
    private boolean isFavor;
    private boolean is_delete_visible;
    private String showType;
    private int pageType;
    private boolean isAd;
    private String landingPage;
    private String downloadUrl;
    private String multiThumbnail;
    private boolean isLink;
    private boolean linkUrl;
    private int sortNum;
    private String categoryCode;
    /**
     * Kept as a String here, unlike the int categoryId of Content and Trending, so values need a
     * conversion to move between them.
     */
    private String categoryId;
    /**
     * Foreign key for videoJsonDto. The constructor sets it directly, while setVideo rewrites it
     * from the Video's id, or to null when the video is null.
     */
    private Long videoId;
    private String contentLikeCount;
    private String contentUnLikeCount;
    private String postUserName;
    private String shareUrl;
    private String shareUrlFb;
    private String shareUrlGg;
    private String shareUrlTw;
    private String shareUrlWa;
    /**
     * Foreign key for adInfo, kept in step by setAdInfo from AdInfo.getId() in the same way.
     */
    private Long adId;
    private boolean hasAd;
    private boolean spider;
    private String via;

    /**
     * Linked Video object. Neither constructor sets it, so it holds a value only after setVideo.
     */
    private Video videoJsonDto;

    /**
     * Linked AdInfo object, written only by setAdInfo in this class.
     */
    private AdInfo adInfo;

    /**
     * Sets every persisted column in declaration order. It leaves videoJsonDto, adInfo, both
     * resolved-key markers and the session null, so a videoId or adId given here has no matching
     * object attached until the setters run.
     */
    public Bookmark(long id, String thumbnail, String bigThumbnail,
                    String wideThumbnail, String title, int clickNum, String onlineTimeTrans,
                    String onlineTime, String commentCount, String badgeCode, String badgeName,
                    String categoryName, String contentLink, int contentType, boolean isFavor,
                    boolean is_delete_visible, String showType, int pageType, boolean isAd,
                    String landingPage, String downloadUrl, String multiThumbnail, boolean isLink,
                    boolean linkUrl, int sortNum, String categoryCode, String categoryId,
                    Long videoId, String contentLikeCount, String contentUnLikeCount, String postUserName,
                    String shareUrl, String shareUrlFb, String shareUrlGg, String shareUrlTw,
                    String shareUrlWa, Long adId, boolean hasAd, boolean spider,
                    String via) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.bigThumbnail = bigThumbnail;
        this.wideThumbnail = wideThumbnail;
        this.title = title;
        this.clickNum = clickNum;
        this.onlineTimeTrans = onlineTimeTrans;
        this.onlineTime = onlineTime;
        this.commentCount = commentCount;
        this.badgeCode = badgeCode;
        this.badgeName = badgeName;
        this.categoryName = categoryName;
        this.contentLink = contentLink;
        this.contentType = contentType;
        this.isFavor = isFavor;
        this.is_delete_visible = is_delete_visible;
        this.showType = showType;
        this.pageType = pageType;
        this.isAd = isAd;
        this.landingPage = landingPage;
        this.downloadUrl = downloadUrl;
        this.multiThumbnail = multiThumbnail;
        this.isLink = isLink;
        this.linkUrl = linkUrl;
        this.sortNum = sortNum;
        this.categoryCode = categoryCode;
        this.categoryId = categoryId;
        this.videoId = videoId;
        this.contentLikeCount = contentLikeCount;
        this.contentUnLikeCount = contentUnLikeCount;
        this.postUserName = postUserName;
        this.shareUrl = shareUrl;
        this.shareUrlFb = shareUrlFb;
        this.shareUrlGg = shareUrlGg;
        this.shareUrlTw = shareUrlTw;
        this.shareUrlWa = shareUrlWa;
        this.adId = adId;
        this.hasAd = hasAd;
        this.spider = spider;
        this.via = via;
    }

    /**
     * Leaves references null, numbers at 0 and booleans false. Apart from id and the two links
     * this class has no setter, so the other columns keep those defaults.
     */
    public Bookmark() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getBigThumbnail() {
        return this.bigThumbnail;
    }

    public String getWideThumbnail() {
        return this.wideThumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public int getClickNum() {
        return this.clickNum;
    }

    public String getOnlineTimeTrans() {
        return this.onlineTimeTrans;
    }

    public String getOnlineTime() {
        return this.onlineTime;
    }

    public String getCommentCount() {
        return this.commentCount;
    }

    public String getBadgeCode() {
        return this.badgeCode;
    }

    public String getBadgeName() {
        return this.badgeName;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getContentLink() {
        return this.contentLink;
    }

    public int getContentType() {
        return this.contentType;
    }

    public boolean isFavor() {
        return this.isFavor;
    }

    public boolean is_delete_visible() {
        return this.is_delete_visible;
    }

    public String getShowType() {
        return this.showType;
    }

    public int getPageType() {
        return this.pageType;
    }

    public boolean isAd() {
        return this.isAd;
    }

    public String getLandingPage() {
        return this.landingPage;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getMultiThumbnail() {
        return this.multiThumbnail;
    }

    public boolean isLink() {
        return this.isLink;
    }

    public boolean getLinkUrl() {
        return this.linkUrl;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public Long getVideoId() {
        return this.videoId;
    }

    public String getContentLikeCount() {
        return this.contentLikeCount;
    }

    public String getContentUnLikeCount() {
        return this.contentUnLikeCount;
    }

    public String getPostUserName() {
        return this.postUserName;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getShareUrlFb() {
        return this.shareUrlFb;
    }

    public String getShareUrlGg() {
        return this.shareUrlGg;
    }

    public String getShareUrlTw() {
        return this.shareUrlTw;
    }

    public String getShareUrlWa() {
        return this.shareUrlWa;
    }

    public Long getAdId() {
        return this.adId;
    }

    public boolean getHasAd() {
        return this.hasAd;
    }

    public boolean getSpider() {
        return this.spider;
    }

    public String getVia() {
        return this.via;
    }

    /**
     * Attaching null clears the key as well: videoId becomes null rather than keeping an older id.
     * Example: setVideo(v) where v.getId() returns 12 leaves videoJsonDto = v, videoId = 12 and
     * video__resolvedKey = 12.
     */
    public void setVideo(Video videoJsonDto) {
        // Locking on this makes the three writes appear together to any other code that also
        // synchronizes on the instance.
        synchronized (this) {
            this.videoJsonDto = videoJsonDto;
            videoId = videoJsonDto == null ? null : videoJsonDto.getId();
            // Recording the key marks the object as already resolved for this videoId, so a lazy
            // loader such as Content.getVideo, which compares the two, would not fetch it again.
            video__resolvedKey = videoId;
        }
    }

    /**
     * Same rule as setVideo: the object, adId and the resolved marker change together under
     * the lock.
     */
    public void setAdInfo(AdInfo adInfo){
        synchronized (this){
            this.adInfo = adInfo;
            // A null AdInfo sets adId to null instead of leaving the previous id in place.
            adId = adInfo == null ? null : adInfo.getId();
            adInfo__resolvedKey = adId;
        }
    }

    /**
     * transient keeps it out of Java serialization, so a deserialized copy has no session until
     * setDaoSession runs again.
     */
    private transient DaoSession daoSession;

    private transient BookmarkDao bookmarkDao;

    /**
     * Holds the key that videoJsonDto was last set for. In this class only setVideo writes it,
     * making it equal to videoId right after that call; adInfo__resolvedKey plays the same part
     * for adInfo.
     */
    private transient Long video__resolvedKey;
    private transient Long adInfo__resolvedKey;

    /**
     * Stores the session and caches the DAO from getBookmarkDao(). A null session sets both fields
     * to null rather than throwing.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        bookmarkDao = daoSession != null ? daoSession.getBookmarkDao() : null;
    }

}
