package com.wellaren.dblibrary.entity;

/**
 * Persisted row type with about forty columns; the all-args constructor takes them in declaration
 * order, so adding or moving a column means changing both the field list and the constructor.
 */
public class Bookmark {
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
    private String fullText;
    /**
     * Foreign key for the video relation; boxed Long so that null means no linked video.
     */
    private Long videoId;
    private String keywords;
    private String headline;
    private String credits;
    private String copyright;
    private String genre;
    private String format;
    private String quality;
    private String region;
    /**
     * Foreign key for the ad info relation; null means no link.
     */
    private Long adInfoId;
    private boolean liked;
    private boolean hidden;
    private String comment;

    private Video video;

    private AdInfo adInfo;

    /**
     * Full-row constructor; every argument is stored as given, with no defaults or checks, so
     * callers must pass values in the exact column order.
     */
    public Bookmark(long id, String title, String url,
                    String description, String imageUrl, int sortOrder, String author,
                    String tag, String category, String duration, String language,
                    String source, String publishedDate, int viewCount, boolean visible,
                    boolean starred, String note, int rating, boolean downloaded,
                    String path, String thumbPath, String hash, boolean pinned,
                    boolean archived, int priority, String summary, String fullText,
                    Long videoId, String keywords, String headline, String credits,
                    String copyright, String genre, String format, String quality,
                    String region, Long adInfoId, boolean liked, boolean hidden,
                    String comment) {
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
        this.fullText = fullText;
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
    }

    /**
     * No-argument constructor leaves every primitive at zero or false and every reference at null.
     */
    public Bookmark() {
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

    public String getFullText() {
        return this.fullText;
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

    /**
     * Keeps the object, its key and the resolved-key marker in step under one lock, so a passed
     * Video and videoId never disagree.
     */
    public void setVideo(Video video) {
        synchronized (this) {
            this.video = video;
            // Clearing the video with null also clears videoId, so the link is removed rather than
            // left pointing at an old row.
            videoId = video == null ? null : video.getId();
            // Recording the key as resolved means a later lazy load will treat this video as
            // already fetched.
            video__resolvedKey = videoId;
        }
    }

    /**
     * Same rule as setVideo: the object, adInfoId and the resolved marker change together under
     * the lock.
     */
    public void setAdInfo(AdInfo adInfo){
        synchronized (this){
            this.adInfo = adInfo;
            adInfoId = adInfo == null ? null : adInfo.getId();
            adInfo__resolvedKey = adInfoId;
        }
    }

    /**
     * Transient, so it is never stored with the row; it is only set by setDaoSession.
     */
    private transient DaoSession daoSession;

    private transient BookmarkDao bookmarkDao;

    /**
     * Key the video field was last resolved for; a mismatch with videoId means the cached object
     * is stale.
     */
    private transient Long video__resolvedKey;
    private transient Long adInfo__resolvedKey;

    /**
     * Passing null detaches the entity and clears the cached DAO along with the session.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        bookmarkDao = daoSession != null ? daoSession.getBookmarkDao() : null;
    }

}
