package com.wellaren.dblibrary.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Persisted content row; the same columns as Bookmark, plus clickCount and rank, and the video
 * link can be loaded lazily.
 */
public class Content {
    private long id;

    private String title;

    private String url;

    private String description;

    private String imageUrl;

    private int sortOrder;

    private String author;

    private String tag;

    private String category;

    private String duration;
    private String language;
    private String source;
    private String publishedDate;
    private int viewCount;
    private boolean visible;
    private boolean starred;
    private String note;
    private int rating;
    private boolean downloaded;
    private String path;
    private String thumbPath;
    private String hash;
    private boolean pinned;
    private boolean archived;
    private int priority;
    private String summary;
    private int clickCount;
    private Long videoId;
    private String keywords;
    private String headline;
    private String credits;
    private String copyright;
    private String genre;
    private String format;
    private String quality;
    private String region;
    private Long adInfoId;
    private boolean liked;
    private boolean hidden;
    private String comment;
    /**
     * Only column here with a setter besides id, so rank can change after the row is built.
     */
    private int rank;

    private Video video;

    private AdInfo adInfo;

    /**
     * Full-row constructor; arguments must follow the declaration order exactly, with clickCount
     * at summary's position plus one and rank last.
     */
    public Content(long id, String title, String url,
                   String description, String imageUrl, int sortOrder, String author,
                   String tag, String category, String duration, String language,
                   String source, String publishedDate, int viewCount, boolean visible,
                   boolean starred, String note, int rating, boolean downloaded,
                   String path, String thumbPath, String hash, boolean pinned,
                   boolean archived, int priority, String summary, int clickCount,
                   Long videoId, String keywords, String headline, String credits,
                   String copyright, String genre, String format, String quality,
                   String region, Long adInfoId, boolean liked, boolean hidden,
                   String comment, int rank) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.description = description;
        this.imageUrl = imageUrl;
        this.sortOrder = sortOrder;
        this.author = author;
        this.tag = tag;
        this.category = category;
        this.duration = duration;
        this.language = language;
        this.source = source;
        this.publishedDate = publishedDate;
        this.viewCount = viewCount;
        this.visible = visible;
        this.starred = starred;
        this.note = note;
        this.rating = rating;
        this.downloaded = downloaded;
        this.path = path;
        this.thumbPath = thumbPath;
        this.hash = hash;
        this.pinned = pinned;
        this.archived = archived;
        this.priority = priority;
        this.summary = summary;
        this.clickCount = clickCount;
        this.videoId = videoId;
        this.keywords = keywords;
        this.headline = headline;
        this.credits = credits;
        this.copyright = copyright;
        this.genre = genre;
        this.format = format;
        this.quality = quality;
        this.region = region;
        this.adInfoId = adInfoId;
        this.liked = liked;
        this.hidden = hidden;
        this.comment = comment;
        this.rank = rank;
    }

    /**
     * No-argument constructor leaves numbers at zero, flags false and references null.
     */
    public Content() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getTag() {
        return this.tag;
    }

    public String getCategory() {
        return this.category;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getSource() {
        return this.source;
    }

    public String getPublishedDate() {
        return this.publishedDate;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isStarred() {
        return this.starred;
    }

    public String getNote() {
        return this.note;
    }

    public int getRating() {
        return this.rating;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public String getPath() {
        return this.path;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public String getHash() {
        return this.hash;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isArchived() {
        return this.archived;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getClickCount() {
        return this.clickCount;
    }

    public Long getVideoId() {
        return this.videoId;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getCredits() {
        return this.credits;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getFormat() {
        return this.format;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getRegion() {
        return this.region;
    }

    public Long getAdInfoId() {
        return this.adInfoId;
    }

    public boolean isLiked() {
        return this.liked;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public String getComment() {
        return this.comment;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Video getVideo() {
        // videoId is copied into a local first so the check and the load both use the same key
        // even if it changes meanwhile.
        Long __key = this.videoId;
        // Reloads when nothing has been resolved yet or videoId changed since the last resolve;
        // otherwise the cached video is returned without a query.
        if (video__resolvedKey == null
                || !video__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity cannot load its relation, so it fails instead of returning a stale
            // or null video.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            // With a null key the load still runs each call, because a null resolved key never
            // counts as resolved.
            Video videoNew = targetDao.load(__key);
            // Only the assignment is locked; the load itself runs outside the lock, so two threads
            // may both query and the last one wins.
            synchronized (this) {
                video = videoNew;
                video__resolvedKey = __key;
            }
        }
        return video;
    }

    /**
     * Sets the object and videoId together and marks them resolved, so getVideo returns this
     * object without a query.
     */
    public void setVideo(Video video) {
        synchronized (this) {
            this.video = video;
            videoId = video == null ? null : video.getId();
            video__resolvedKey = videoId;
        }
    }

    /**
     * The object, adInfoId and the resolved marker change together under the lock.
     */
    public void setAdInfo(AdInfo adInfo){
        synchronized (this){
            this.adInfo = adInfo;
            adInfoId = adInfo == null ? null : adInfo.getId();
            adInfo__resolvedKey = adInfoId;
        }
    }

    private transient DaoSession daoSession;

    private transient ContentDao contentDao;

    /**
     * Key the cached video was resolved for; compared against videoId in getVideo.
     */
    private transient Long video__resolvedKey;
    private transient Long adInfo__resolvedKey;

    /**
     * Null detaches the entity; getVideo then throws when a reload is needed.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        contentDao = daoSession != null ? daoSession.getContentDao() : null;
    }

}
