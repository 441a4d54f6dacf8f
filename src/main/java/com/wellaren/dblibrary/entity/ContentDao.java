package com.wellaren.dblibrary.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTENT": the cached list items, by site. The same item may stand under several sites, so a
 * row's key is its item and its site (ROW_KEY, "id|site").
 */
public class ContentDao extends AbstractDao<Content, String> {

    public static final String TABLENAME = "CONTENT";

    /**
     * The same session is also passed to the base class; this copy is kept so attachEntity can
     * hand it to each entity.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Content; the ordinal is the column index.
     */
    public static class Properties {
        /**
         * Id maps to the "_id" column but is not the primary key. One id may appear under several
         * sites, so only RowKey (ordinal 41) is marked as key.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "_id");
        public final static Property Thumbnail = new Property(1, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property BigThumbnail = new Property(2, String.class, "bigThumbnail", false, "BIG_THUMBNAIL");
        public final static Property WideThumbnail = new Property(3, String.class, "wideThumbnail", false, "WIDE_THUMBNAIL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ClickNum = new Property(5, int.class, "clickNum", false, "CLICK_NUM");
        public final static Property OnlineTimeTrans = new Property(6, String.class, "onlineTimeTrans", false, "ONLINE_TIME_TRANS");
        public final static Property OnlineTime = new Property(7, String.class, "onlineTime", false, "ONLINE_TIME");
        public final static Property CommentCount = new Property(8, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property BadgeCode = new Property(9, String.class, "badgeCode", false, "BADGE_CODE");
        public final static Property BadgeName = new Property(10, String.class, "badgeName", false, "BADGE_NAME");
        public final static Property CategoryName = new Property(11, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ContentLink = new Property(12, String.class, "contentLink", false, "CONTENT_LINK");
        public final static Property ContentType = new Property(13, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property IsFavor = new Property(14, boolean.class, "isFavor", false, "IS_FAVOR");
        public final static Property Is_delete_visible = new Property(15, boolean.class, "is_delete_visible", false, "IS_DELETE_VISIBLE");
        public final static Property ShowType = new Property(16, String.class, "showType", false, "SHOW_TYPE");
        public final static Property PageType = new Property(17, int.class, "pageType", false, "PAGE_TYPE");
        public final static Property IsAd = new Property(18, boolean.class, "isAd", false, "IS_AD");
        public final static Property LandingPage = new Property(19, String.class, "landingPage", false, "LANDING_PAGE");
        public final static Property DownloadUrl = new Property(20, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property MultiThumbnail = new Property(21, String.class, "multiThumbnail", false, "MULTI_THUMBNAIL");
        public final static Property IsLink = new Property(22, boolean.class, "isLink", false, "IS_LINK");
        /**
         * LinkUrl holds a boolean, not a URL, and is stored as INTEGER 0 or 1.
         */
        public final static Property LinkUrl = new Property(23, boolean.class, "linkUrl", false, "LINK_URL");
        public final static Property SortNum = new Property(24, int.class, "sortNum", false, "SORT_NUM");
        public final static Property CategoryCode = new Property(25, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryId = new Property(26, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property VideoId = new Property(27, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property ContentLikeCount = new Property(28, String.class, "contentLikeCount", false, "CONTENT_LIKE_COUNT");
        public final static Property ContentUnLikeCount = new Property(29, String.class, "contentUnLikeCount", false, "CONTENT_UN_LIKE_COUNT");
        public final static Property PostUserName = new Property(30, String.class, "postUserName", false, "POST_USER_NAME");
        public final static Property ShareUrl = new Property(31, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ShareUrlFb = new Property(32, String.class, "shareUrlFb", false, "SHARE_URL_FB");
        public final static Property ShareUrlGg = new Property(33, String.class, "shareUrlGg", false, "SHARE_URL_GG");
        public final static Property ShareUrlTw = new Property(34, String.class, "shareUrlTw", false, "SHARE_URL_TW");
        public final static Property ShareUrlWa = new Property(35, String.class, "shareUrlWa", false, "SHARE_URL_WA");
        public final static Property AdId = new Property(36, Long.class, "adId", false, "AD_ID");
        public final static Property HasAd = new Property(37, boolean.class, "hasAd", false, "HAS_AD");
        public final static Property Spider = new Property(38, boolean.class, "spider", false, "SPIDER");
        public final static Property Via = new Property(39, String.class, "via", false, "VIA");
        public final static Property Site = new Property(40, int.class, "site", false, "SITE");
        /**
         * RowKey must stay at ordinal 41. readKey reads offset + 41 and bindValues binds it to
         * slot 42, so inserting a column before it means changing both.
         */
        public final static Property RowKey = new Property(41, String.class, "rowKey", true, "ROW_KEY");
    }

    public ContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position only. Primitive fields get NOT NULL; String and Long fields
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT\" (" +
                "\"_id\" INTEGER NOT NULL," +
                "\"THUMBNAIL\" TEXT," +
                "\"BIG_THUMBNAIL\" TEXT," +
                "\"WIDE_THUMBNAIL\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"CLICK_NUM\" INTEGER NOT NULL," +
                "\"ONLINE_TIME_TRANS\" TEXT," +
                "\"ONLINE_TIME\" TEXT," +
                "\"COMMENT_COUNT\" TEXT," +
                "\"BADGE_CODE\" TEXT," +
                "\"BADGE_NAME\" TEXT," +
                "\"CATEGORY_NAME\" TEXT," +
                "\"CONTENT_LINK\" TEXT," +
                "\"CONTENT_TYPE\" INTEGER NOT NULL," +
                "\"IS_FAVOR\" INTEGER NOT NULL," +
                "\"IS_DELETE_VISIBLE\" INTEGER NOT NULL," +
                "\"SHOW_TYPE\" TEXT," +
                "\"PAGE_TYPE\" INTEGER NOT NULL," +
                "\"IS_AD\" INTEGER NOT NULL," +
                "\"LANDING_PAGE\" TEXT," +
                "\"DOWNLOAD_URL\" TEXT," +
                "\"MULTI_THUMBNAIL\" TEXT," +
                "\"IS_LINK\" INTEGER NOT NULL," +
                "\"LINK_URL\" INTEGER NOT NULL," +
                "\"SORT_NUM\" INTEGER NOT NULL," +
                "\"CATEGORY_CODE\" TEXT," +
                "\"CATEGORY_ID\" INTEGER NOT NULL," +
                "\"VIDEO_ID\" INTEGER," +
                "\"CONTENT_LIKE_COUNT\" TEXT," +
                "\"CONTENT_UN_LIKE_COUNT\" TEXT," +
                "\"POST_USER_NAME\" TEXT," +
                "\"SHARE_URL\" TEXT," +
                "\"SHARE_URL_FB\" TEXT," +
                "\"SHARE_URL_GG\" TEXT," +
                "\"SHARE_URL_TW\" TEXT," +
                "\"SHARE_URL_WA\" TEXT," +
                "\"AD_ID\" INTEGER," +
                "\"HAS_AD\" INTEGER NOT NULL," +
                "\"SPIDER\" INTEGER NOT NULL," +
                "\"VIA\" TEXT," +
                "\"SITE\" INTEGER NOT NULL," +
                "\"ROW_KEY\" TEXT PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT\"");
    }

    /**
     * Binds the entity's columns; slot = ordinal + 1, and a null value leaves its slot NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Content entity) {
        // The statement is reused from row to row. Without clearing it, a null field would keep
        // the previous row's bound value instead of becoming NULL.
        stmt.clearBindings();
        // Primitive fields always bind, so an unset int or boolean is stored as 0 rather than
        // NULL.
        stmt.bindLong(1, entity.getId());
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(2, thumbnail);
        }
        String bigThumbnail = entity.getBigThumbnail();
        if (bigThumbnail != null) {
            stmt.bindString(3, bigThumbnail);
        }
        String wideThumbnail = entity.getWideThumbnail();
        if (wideThumbnail != null) {
            stmt.bindString(4, wideThumbnail);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getClickNum());
        String onlineTimeTrans = entity.getOnlineTimeTrans();
        if (onlineTimeTrans != null) {
            stmt.bindString(7, onlineTimeTrans);
        }
        String onlineTime = entity.getOnlineTime();
        if (onlineTime != null) {
            stmt.bindString(8, onlineTime);
        }
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(9, commentCount);
        }
        String badgeCode = entity.getBadgeCode();
        if (badgeCode != null) {
            stmt.bindString(10, badgeCode);
        }
        String badgeName = entity.getBadgeName();
        if (badgeName != null) {
            stmt.bindString(11, badgeName);
        }
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(12, categoryName);
        }
        String contentLink = entity.getContentLink();
        if (contentLink != null) {
            stmt.bindString(13, contentLink);
        }
        stmt.bindLong(14, entity.getContentType());
        // Booleans are stored as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.isFavor() ? 1L : 0L);
        stmt.bindLong(16, entity.is_delete_visible() ? 1L : 0L);
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(17, showType);
        }
        stmt.bindLong(18, entity.getPageType());
        stmt.bindLong(19, entity.isAd() ? 1L : 0L);
        String landingPage = entity.getLandingPage();
        if (landingPage != null) {
            stmt.bindString(20, landingPage);
        }
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(21, downloadUrl);
        }
        String multiThumbnail = entity.getMultiThumbnail();
        if (multiThumbnail != null) {
            stmt.bindString(22, multiThumbnail);
        }
        stmt.bindLong(23, entity.isLink() ? 1L : 0L);
        stmt.bindLong(24, entity.getLinkUrl() ? 1L : 0L);
        stmt.bindLong(25, entity.getSortNum());
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(26, categoryCode);
        }
        stmt.bindLong(27, entity.getCategoryId());
        // videoId and adId are boxed, so a null value leaves the column NULL, and readEntity
        // returns null for it.
        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(28, videoId);
        }
        String contentLikeCount = entity.getContentLikeCount();
        if (contentLikeCount != null) {
            stmt.bindString(29, contentLikeCount);
        }
        String contentUnLikeCount = entity.getContentUnLikeCount();
        if (contentUnLikeCount != null) {
            stmt.bindString(30, contentUnLikeCount);
        }
        String postUserName = entity.getPostUserName();
        if (postUserName != null) {
            stmt.bindString(31, postUserName);
        }
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(32, shareUrl);
        }
        String shareUrlFb = entity.getShareUrlFb();
        if (shareUrlFb != null) {
            stmt.bindString(33, shareUrlFb);
        }
        String shareUrlGg = entity.getShareUrlGg();
        if (shareUrlGg != null) {
            stmt.bindString(34, shareUrlGg);
        }
        String shareUrlTw = entity.getShareUrlTw();
        if (shareUrlTw != null) {
            stmt.bindString(35, shareUrlTw);
        }
        String shareUrlWa = entity.getShareUrlWa();
        if (shareUrlWa != null) {
            stmt.bindString(36, shareUrlWa);
        }
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(37, adId);
        }
        stmt.bindLong(38, entity.getHasAd() ? 1L : 0L);
        stmt.bindLong(39, entity.getSpider() ? 1L : 0L);
        String via = entity.getVia();
        if (via != null) {
            stmt.bindString(40, via);
        }
        stmt.bindLong(41, entity.getSite());
        // ROW_KEY is derived from id and site rather than read from the entity, so it always
        // agrees with them. For example, id 42 and site 3 bind "42|3".
        stmt.bindString(42, getKey(entity));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Content entity) {
        // Wraps the plain SQLite statement so both overloads share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Hands the session to the entity, which loads its linked rows through it.
     */
    @Override
    protected final void attachEntity(Content entity) {
        // The entity needs the session to load its linked rows. Without it, those lookups have no
        // DAO to go through.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor. ROW_KEY sits 41 columns after
        // it.
        return cursor.getString(offset + 41);
    }

    @Override
    public Content readEntity(Cursor cursor, int offset) {
        // ROW_KEY is not passed to the constructor. getKey rebuilds it from id (column 0) and site
        // (column 40), so those two columns alone decide the key.
        return new Content(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbnail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bigThumbnail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wideThumbnail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // clickNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // onlineTimeTrans
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // onlineTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // commentCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // badgeCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // badgeName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // categoryName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // contentLink
            cursor.getInt(offset + 13), // contentType
            cursor.getShort(offset + 14) != 0, // isFavor
            cursor.getShort(offset + 15) != 0, // is_delete_visible
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // showType
            cursor.getInt(offset + 17), // pageType
            cursor.getShort(offset + 18) != 0, // isAd
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // landingPage
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // downloadUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // multiThumbnail
            cursor.getShort(offset + 22) != 0, // isLink
            cursor.getShort(offset + 23) != 0, // linkUrl
            cursor.getInt(offset + 24), // sortNum
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // categoryCode
            cursor.getInt(offset + 26), // categoryId
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // videoId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // contentLikeCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // contentUnLikeCount
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // postUserName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // shareUrl
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // shareUrlFb
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // shareUrlGg
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // shareUrlTw
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // shareUrlWa
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // adId
            cursor.getShort(offset + 37) != 0, // hasAd
            cursor.getShort(offset + 38) != 0, // spider
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // via
            cursor.getInt(offset + 40) // site
        );
    }

    /**
     * Not used by the app: Content rows are read whole, by readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, Content entity, int offset) {
        // Any path that fills an existing Content in place, instead of building a new one, ends
        // here and throws.
        throw new UnsupportedOperationException("Content rows are read whole");
    }

    @Override
    protected final String updateKeyAfterInsert(Content entity, long rowId) {
        // rowId is ignored. The key depends only on id and site, which the insert leaves
        // unchanged.
        return getKey(entity);
    }

    @Override
    public String getKey(Content entity) {
        // The key has the form "id|site". For example, id 42 under site 3 gives "42|3", and the
        // same id under site 4 gives "42|4", which is a separate row. A second Content with the
        // same id and site has the same key and collides on ROW_KEY. A null entity gives a null
        // key.
        return entity != null ? entity.getId() + "|" + entity.getSite() : null;
    }

    @Override
    public boolean hasKey(Content entity) {
        // getKey returns a key for every non-null entity, so there is no keyless state to check.
        // Any call to hasKey throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updates find the row by getKey. After changing id or site on a loaded entity, an update
        // looks for the new "id|site" key, not the row the entity was loaded from.
        return true;
    }

}
