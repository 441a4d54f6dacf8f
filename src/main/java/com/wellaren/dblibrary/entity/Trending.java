package com.wellaren.dblibrary.entity;

/**
 * Persisted trending row; the shared columns plus score and level, with the same video and ad info
 * links as Bookmark.
 */
public class Trending {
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
    private int score;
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
    private int level;

    private Video video;

    private AdInfo adInfo;

    /**
     * Full-row constructor; argument order must match the fields, with score at summary's position
     * plus one and level last.
     */
    public Trending(long id, String title, String url,
                    String description, String imageUrl, int sortOrder, String author,
                    String tag, String category, String duration, String language,
                    String source, String publishedDate, int viewCount, boolean visible,
                    boolean starred, String note, int rating, boolean downloaded,
                    String path, String thumbPath, String hash, boolean pinned,
                    boolean archived, int priority, String summary, int score,
                    Long videoId, String keywords, String headline, String credits,
                    String copyright, String genre, String format, String quality,
                    String region, Long adInfoId, boolean liked, boolean hidden,
                    String comment, int level) {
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
        this.score = score;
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
        this.level = level;
    }

    /**
     * No-argument constructor leaves numbers at zero, flags false and references null.
     */
    public Trending() {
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

    public int getScore() {
        return this.score;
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

    public int getLevel() {
        return this.level;
    }

    /**
     * Sets the video, videoId and resolved marker together under the lock; null clears the key
     * too.
     */
    public void setVideo(Video video) {
        synchronized (this) {
            this.video = video;
            videoId = video == null ? null : video.getId();
            video__resolvedKey = videoId;
        }
    }

    /**
     * The object, adInfoId and the resolved marker change together under the lock; null clears the
     * key too.
     */
    public void setAdInfo(AdInfo adInfo){
        synchronized (this){
            this.adInfo = adInfo;
            adInfoId = adInfo == null ? null : adInfo.getId();
            adInfo__resolvedKey = adInfoId;
        }
    }

    private transient DaoSession daoSession;

    private transient TrendingDao trendingDao;

    /**
     * Key the cached video matches; it is only set by setVideo here.
     */
    private transient Long video__resolvedKey;
    private transient Long adInfo__resolvedKey;

    /**
     * Null detaches the entity and drops the cached TrendingDao.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        trendingDao = daoSession != null ? daoSession.getTrendingDao() : null;
    }

}
