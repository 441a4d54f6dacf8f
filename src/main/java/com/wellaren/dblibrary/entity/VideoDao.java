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
 * DAO for table "VIDEO": the videos of cached list items.
 */
public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video; the ordinal is the column index.
     */
    public static class Properties {
        /**
         * Each ordinal sets three things: the column's place in createTable, its bind slot in
         * bindValues (ordinal + 1) and its cursor offset in readEntity. Reordering a property
         * means reordering all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NowTime = new Property(1, String.class, "nowTime", false, "NOW_TIME");
        public final static Property PlayType = new Property(2, String.class, "playType", false, "PLAY_TYPE");
        public final static Property VideoSource = new Property(3, String.class, "videoSource", false, "VIDEO_SOURCE");
        public final static Property TimeFormatLength = new Property(4, String.class, "timeFormatLength", false, "TIME_FORMAT_LENGTH");
        public final static Property VideoUnLikeCount = new Property(5, String.class, "videoUnLikeCount", false, "VIDEO_UN_LIKE_COUNT");
        public final static Property VideoUrl = new Property(6, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoWidth = new Property(7, String.class, "videoWidth", false, "VIDEO_WIDTH");
        public final static Property WebmUrlMobile = new Property(8, String.class, "webmUrlMobile", false, "WEBM_URL_MOBILE");
        public final static Property VideoQualityNum = new Property(9, String.class, "videoQualityNum", false, "VIDEO_QUALITY_NUM");
        public final static Property VideoAuthor = new Property(10, String.class, "videoAuthor", false, "VIDEO_AUTHOR");
        public final static Property VideoAuthorPhoto = new Property(11, String.class, "videoAuthorPhoto", false, "VIDEO_AUTHOR_PHOTO");
        public final static Property VideoHeight = new Property(12, String.class, "videoHeight", false, "VIDEO_HEIGHT");
        /**
         * A primitive int backed by a NOT NULL column, so it is bound and read with no null check,
         * unlike every other field.
         */
        public final static Property VideoId = new Property(13, int.class, "videoId", false, "VIDEO_ID");
        public final static Property VideoLikeCount = new Property(14, String.class, "videoLikeCount", false, "VIDEO_LIKE_COUNT");
    }

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a database that already has the table is a
        // no-op rather than an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id INTEGER PRIMARY KEY" makes _id SQLite's rowid, so a row inserted with no id gets
        // the next rowid as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"NOW_TIME\" TEXT," +
                "\"PLAY_TYPE\" TEXT," +
                "\"VIDEO_SOURCE\" TEXT," +
                "\"TIME_FORMAT_LENGTH\" TEXT," +
                "\"VIDEO_UN_LIKE_COUNT\" TEXT," +
                "\"VIDEO_URL\" TEXT," +
                "\"VIDEO_WIDTH\" TEXT," +
                "\"WEBM_URL_MOBILE\" TEXT," +
                "\"VIDEO_QUALITY_NUM\" TEXT," +
                "\"VIDEO_AUTHOR\" TEXT," +
                "\"VIDEO_AUTHOR_PHOTO\" TEXT," +
                "\"VIDEO_HEIGHT\" TEXT," +
                "\"VIDEO_ID\" INTEGER NOT NULL," +
                "\"VIDEO_LIKE_COUNT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"");
    }

    /**
     * Binds the entity's columns; slot = ordinal + 1, and a null value leaves its slot NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // The statement is reused across entities, so without this a null field would keep the
        // previous entity's bound value instead of going NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String nowTime = entity.getNowTime();
        if (nowTime != null) {
            stmt.bindString(2, nowTime);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(3, playType);
        }
        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.bindString(4, videoSource);
        }
        String timeFormatLength = entity.getTimeFormatLength();
        if (timeFormatLength != null) {
            stmt.bindString(5, timeFormatLength);
        }
        String videoUnLikeCount = entity.getVideoUnLikeCount();
        if (videoUnLikeCount != null) {
            stmt.bindString(6, videoUnLikeCount);
        }
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(7, videoUrl);
        }
        String videoWidth = entity.getVideoWidth();
        if (videoWidth != null) {
            stmt.bindString(8, videoWidth);
        }
        String webmUrlMobile = entity.getWebmUrlMobile();
        if (webmUrlMobile != null) {
            stmt.bindString(9, webmUrlMobile);
        }
        String videoQualityNum = entity.getVideoQualityNum();
        if (videoQualityNum != null) {
            stmt.bindString(10, videoQualityNum);
        }
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(11, videoAuthor);
        }
        String videoAuthorPhoto = entity.getVideoAuthorPhoto();
        if (videoAuthorPhoto != null) {
            stmt.bindString(12, videoAuthorPhoto);
        }
        String videoHeight = entity.getVideoHeight();
        if (videoHeight != null) {
            stmt.bindString(13, videoHeight);
        }
        // No null check: videoId is an int, so it is always bound, which the NOT NULL column
        // needs.
        stmt.bindLong(14, entity.getVideoId());
        String videoLikeCount = entity.getVideoLikeCount();
        if (videoLikeCount != null) {
            stmt.bindString(15, videoLikeCount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
        // Routes the platform statement through the same binding, so both paths write identical
        // slots.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not always 0. A NULL
        // _id reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which is the column order. A NULL column
        // becomes a null field, except videoId.
        return new Video(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nowTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // playType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoSource
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeFormatLength
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoUnLikeCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoWidth
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // webmUrlMobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoQualityNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // videoAuthor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoAuthorPhoto
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // videoHeight
            cursor.getInt(offset + 13), // videoId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // videoLikeCount
        );
    }

    /**
     * Not used by the app: Video rows are read whole, by readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, Video entity, int offset) {
        throw new UnsupportedOperationException("Video rows are read whole");
    }

    @Override
    protected final Long updateKeyAfterInsert(Video entity, long rowId) {
        // The rowid SQLite assigned on insert becomes the entity's id, so the entity can be
        // updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Video entity) {
        // A null entity gives a null key here rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Video entity) {
        // Unlike getKey, this one needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
