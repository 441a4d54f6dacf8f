/*
 * Holds one content row and resolves its Video link lazily through the attached DaoSession. The
 * full constructor fills the columns and foreign keys, and setDaoSession supplies the session and
 * its ContentDao. getVideo then compares videoId with video__resolvedKey and loads through the
 * session's VideoDao only when nothing has been resolved yet or the keys differ. setVideo writes
 * the object, videoId and the marker together, which lets getVideo return that object without
 * going to the database. setAdInfo does the same for adInfo and adId.
 */
package com.wellaren.dblibrary.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Persisted content row; the same columns as Bookmark, plus categoryId as a number and site, and the video
 * link can be loaded lazily.
 */
public class Content {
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
     * Numeric here, while Bookmark keeps categoryId as a String. The no-argument constructor
     * leaves it at 0.
     */
    private int categoryId;
    /**
     * Key that getVideo passes to VideoDao.load. A change from the constructor or from setVideo is
     * what makes getVideo reload.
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
    private Long adId;
    private boolean hasAd;
    private boolean spider;
    private String via;
    /**
     * Only column here with a setter besides id, so site can change after the row is built.
     */
    private int site;

    /**
     * Cache of the last Video loaded or attached. getVideo trusts it only while video__resolvedKey
     * equals videoId.
     */
    private Video videoJsonDto;

    /**
     * Linked AdInfo; only setAdInfo writes it in this class.
     */
    private AdInfo adInfo;

    /**
     * Full-row constructor; arguments must follow the declaration order exactly, with categoryId
     * at categoryCode's position plus one and site last.
     */
    public Content(long id, String thumbnail, String bigThumbnail,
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
        // videoId is set here without touching video__resolvedKey, which stays null. The first
        // getVideo call therefore goes to the DAO and needs a session.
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
     * Leaves every column at its default, with videoId null.
     */
    public Content() {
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

    public void setSite(int site) {
        this.site = site;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Video getVideo() {
        // Reads videoId once, so the check, the load and the stored marker all use the same key
        // even if setVideo runs in the meantime.
        Long __key = this.videoId;
        // Reloads when nothing has been resolved yet or videoId has changed since the last
        // resolution. Example: with videoId 5 and marker null, key 5 is loaded. A later call with
        // marker 5 returns the cache and needs no session. After videoId changes to 9 the keys
        // differ and 9 is loaded. A null key always leaves the marker null, so every call takes
        // the DAO path.
        if (video__resolvedKey == null
                || !video__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // A session is needed only on this reload path. A detached entity whose cache already
            // matches still returns it.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The Video comes from the session's VideoDao, which DaoSession builds with that
            // session's identity scope type.
            VideoDao targetDao = daoSession.getVideoDao();
            // The database load runs before the lock is taken, so only the two assignments below
            // are guarded.
            Video videoNew = targetDao.load(__key);
            // Object and marker are written together, so a reader holding the same lock sees a
            // matching pair.
            synchronized (this) {
                videoJsonDto = videoNew;
                video__resolvedKey = __key;
            }
        }
        // May be null when the load found no row or setVideo attached null.
        return videoJsonDto;
    }

    /**
     * Attaching sets the marker to the new videoId, so the next getVideo returns this object
     * without loading as long as its id is non-null. With null, the marker is null and getVideo
     * loads again.
     */
    public void setVideo(Video videoJsonDto) {
        synchronized (this) {
            this.videoJsonDto = videoJsonDto;
            videoId = videoJsonDto == null ? null : videoJsonDto.getId();
            video__resolvedKey = videoId;
        }
    }

    /**
     * The object, adId and the resolved marker change together under the lock.
     */
    public void setAdInfo(AdInfo adInfo){
        synchronized (this){
            this.adInfo = adInfo;
            adId = adInfo == null ? null : adInfo.getId();
            adInfo__resolvedKey = adId;
        }
    }

    /**
     * transient, so a deserialized copy must be reattached with setDaoSession before getVideo can
     * reload.
     */
    private transient DaoSession daoSession;

    private transient ContentDao contentDao;

    /**
     * The videoId value that the cached videoJsonDto matches. getVideo writes it after a load, and
     * setVideo writes it on attach.
     */
    private transient Long video__resolvedKey;
    private transient Long adInfo__resolvedKey;

    /**
     * Attaches or detaches the entity. Null also clears the cached ContentDao, and getVideo then
     * throws DaoException on its next reload.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        contentDao = daoSession != null ? daoSession.getContentDao() : null;
    }

}
