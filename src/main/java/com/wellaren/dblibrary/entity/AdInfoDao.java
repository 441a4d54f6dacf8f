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
 * DAO for table "AD_INFO": the ads of cached list items.
 */
public class AdInfoDao extends AbstractDao<AdInfo, Long> {

    public static final String TABLENAME = "AD_INFO";

    /**
     * Properties of entity AdInfo; the ordinal is the column index.
     */
    public static class Properties {
        /**
         * _id is a nullable Long. A null id leaves the INTEGER PRIMARY KEY unbound, so SQLite
         * assigns the row id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdPlaceId = new Property(1, String.class, "adPlaceId", false, "AD_PLACE_ID");
        public final static Property LopPlaceId = new Property(2, String.class, "lopPlaceId", false, "LOP_PLACE_ID");
        public final static Property AdTitle = new Property(3, String.class, "adTitle", false, "AD_TITLE");
        public final static Property AdBrief = new Property(4, String.class, "adBrief", false, "AD_BRIEF");
        public final static Property AdImageUrl = new Property(5, String.class, "adImageUrl", false, "AD_IMAGE_URL");
        public final static Property AdClickUrl = new Property(6, String.class, "adClickUrl", false, "AD_CLICK_URL");
        public final static Property AdShowType = new Property(7, String.class, "adShowType", false, "AD_SHOW_TYPE");
    }

    public AdInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating the table on a database that already has it is not an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"AD_PLACE_ID\" TEXT," +
                "\"LOP_PLACE_ID\" TEXT," +
                "\"AD_TITLE\" TEXT," +
                "\"AD_BRIEF\" TEXT," +
                "\"AD_IMAGE_URL\" TEXT," +
                "\"AD_CLICK_URL\" TEXT," +
                "\"AD_SHOW_TYPE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_INFO\"");
    }

    /**
     * Binds the entity's columns; slot = ordinal + 1, and a null value leaves its slot NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdInfo entity) {
        // The statement may be reused. Clearing first stops a null field from keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the row gets a new id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String adPlaceId = entity.getAdPlaceId();
        if (adPlaceId != null) {
            stmt.bindString(2, adPlaceId);
        }
        String lopPlaceId = entity.getLopPlaceId();
        if (lopPlaceId != null) {
            stmt.bindString(3, lopPlaceId);
        }
        String adTitle = entity.getAdTitle();
        if (adTitle != null) {
            stmt.bindString(4, adTitle);
        }
        String adBrief = entity.getAdBrief();
        if (adBrief != null) {
            stmt.bindString(5, adBrief);
        }
        String adImageUrl = entity.getAdImageUrl();
        if (adImageUrl != null) {
            stmt.bindString(6, adImageUrl);
        }
        String adClickUrl = entity.getAdClickUrl();
        if (adClickUrl != null) {
            stmt.bindString(7, adClickUrl);
        }
        String adShowType = entity.getAdShowType();
        if (adShowType != null) {
            stmt.bindString(8, adShowType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so column i is read at offset +
        // i.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdInfo readEntity(Cursor cursor, int offset) {
        // The argument order must match both the AdInfo constructor and the Properties ordinals.
        return new AdInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adPlaceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lopPlaceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adBrief
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adImageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // adClickUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // adShowType
        );
    }

    /**
     * Not used by the app: AdInfo rows are read whole, by readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, AdInfo entity, int offset) {
        throw new UnsupportedOperationException("AdInfo rows are read whole");
    }

    @Override
    protected final Long updateKeyAfterInsert(AdInfo entity, long rowId) {
        // Copies the generated row id back, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdInfo entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdInfo entity) {
        // False before the first insert, because the id is assigned only then.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to write this entity's fields back to its existing row.
        return true;
    }

}
