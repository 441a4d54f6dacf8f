/*
 * Holds one trending row, with every column fixed at construction except id. setVideo and
 * setAdInfo attach linked objects and rewrite the matching foreign key and resolved-key marker
 * inside one synchronized block. setDaoSession binds the instance to a DaoSession, where Trending
 * is registered with TrendingDao, and caches that session's TrendingDao.
 */
package com.wellaren.dblibrary.entity;

/**
 * Persisted trending row; the shared columns plus categoryId as a number and site, with the same video and ad info
 * links as Bookmark.
 */
public class Trending {
    /**
     * Row key, the only column with a setter in this class.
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
     * An int here versus a String in Bookmark, so moving a value between the two needs a
     * conversion.
     */
    private int categoryId;
    /**
     * Foreign key for videoJsonDto. The constructor sets it directly, or setVideo sets it from
     * Video.getId().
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
     * Foreign key for adInfo, rewritten by setAdInfo from AdInfo.getId().
     */
    private Long adId;
    private boolean hasAd;
    private boolean spider;
    private String via;
    /**
     * Has a getter but no setter here, unlike Content, so only the full constructor sets it; the
     * no-argument form leaves it at 0.
     */
    private int site;

    /**
     * Linked Video. Only setVideo writes it, so it stays null after either constructor.
     */
    private Video videoJsonDto;

    /**
     * Linked AdInfo, written only by setAdInfo.
     */
    private AdInfo adInfo;

    /**
     * Full-row constructor; argument order must match the fields, with categoryId at categoryCode's
     * position plus one and site last.
     */
    public Trending(long id, String thumbnail, String bigThumbnail,
                    String wideThumbnail, String title, int clickNum, String onlineTimeTrans,
                    String onlineTime, String commentCount, String badgeCode, String badgeName,
                    String categoryName, String contentLink, int contentType, boolean isFavor,
                    boolean is_delete_visible, String showType, int pageType, boolean isAd,
                    String landingPage, String downloadUrl, String multiThumbnail, boolean isLink,
                    boolean linkUrl, int sortNum, String categoryCode, int categoryId,
                    Long videoId, String contentLikeCount, String contentUnLikeCount, String postUserName,
                    String shareUrl, String shareUrlFb, String shareUrlGg, String shareUrlTw,
                    String shareUrlWa, Long adId, boolean hasAd, boolean spider,
                    String via, int site) {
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
        // videoId is stored without an object or resolved marker, so the id and videoJsonDto
        // disagree until setVideo runs.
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
        this.site = site;
    }

    /**
     * Leaves every column at its default: null references, 0 and false.
     */
    public Trending() {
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

    public int getCategoryId() {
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

    public int getSite() {
        return this.site;
    }

    /**
     * Example: a Video whose getId() returns 30 leaves videoId at 30 and the marker at 30, while
     * null sets all three to null.
     */
    public void setVideo(Video videoJsonDto) {
        // The lock makes the three writes appear at once to other code synchronizing on this
        // instance.
        synchronized (this) {
            this.videoJsonDto = videoJsonDto;
            videoId = videoJsonDto == null ? null : videoJsonDto.getId();
            video__resolvedKey = videoId;
        }
    }

    /**
     * The object, adId and the resolved marker change together under the lock; null clears the
     * key too.
     */
    public void setAdInfo(AdInfo adInfo){
        synchronized (this){
            this.adInfo = adInfo;
            adId = adInfo == null ? null : adInfo.getId();
            adInfo__resolvedKey = adId;
        }
    }

    /**
     * transient, so it is not serialized and a deserialized copy needs setDaoSession again.
     */
    private transient DaoSession daoSession;

    private transient TrendingDao trendingDao;

    /**
     * Keys that the linked objects were last set for; only setVideo and setAdInfo write them here.
     */
    private transient Long video__resolvedKey;
    private transient Long adInfo__resolvedKey;

    /**
     * Caches the session's TrendingDao. A null session clears both fields instead of throwing.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        trendingDao = daoSession != null ? daoSession.getTrendingDao() : null;
    }

}
