/*
 * greenDAO mapping between TrendingCounter objects and the AD_STRATEGY table, which holds four
 * required integer columns and an optional _id primary key. Schema methods create and drop the
 * table, bindValues writes an entity into a statement, readEntity and readKey read a cursor row
 * back, and updateKeyAfterInsert, getKey and hasKey tie the entity's getParentId and setParentId
 * to _id. Positions must line up everywhere: the key is property ordinal 4, statement index 5 and
 * cursor offset + 4, so adding a column means shifting all of them together.
 */
package com.wellaren.dblibrary.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AD_STRATEGY".
*/
public class AdStrategyDao extends AbstractDao<TrendingCounter, Long> {

    public static final String TABLENAME = "AD_STRATEGY";

    /**
     * Properties of entity TrendingCounter.
     */
    public static class Properties {
        public final static Property dayCount = new Property(0, int.class, "dayCount", false, "DAY_COUNT");
        public final static Property hourCount = new Property(1, int.class, "hourCount", false, "HOUR_COUNT");
        public final static Property pageSize = new Property(2, int.class, "pageSize", false, "PAGE_SIZE");
        public final static Property separateSize = new Property(3, int.class, "separateSize", false, "SEPARATE_SIZE");
        /**
         * Marked as the primary key and mapped to _id; a null value lets SQLite choose the row id.
         */
        public final static Property strategyId = new Property(4, Long.class, "strategyType", true, "_id");
    }


    public AdStrategyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_STRATEGY\" (" + //
                "\"DAY_COUNT\" INTEGER NOT NULL ," + // 0: dayCount
                "\"HOUR_COUNT\" INTEGER NOT NULL ," + // 1: hourCount
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 2: pageSize
                "\"SEPARATE_SIZE\" INTEGER NOT NULL ," + // 3: separateSize
                "\"_id\" INTEGER PRIMARY KEY );"); // 4: strategyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_STRATEGY\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, TrendingCounter entity) {
        // Clearing first drops values left from the previous entity on this reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getViewCount());
        stmt.bindLong(2, entity.getShareCount());
        stmt.bindLong(3, entity.getCommentTotal());
        stmt.bindLong(4, entity.getRank());
 
        Long strategyId = entity.getParentId();
        // Left unbound when null, the _id parameter is NULL and SQLite assigns the next row id.
        if (strategyId != null) {
            stmt.bindLong(5, strategyId);
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload above.
     */
    protected final void bindValues(SQLiteStatement stmt, TrendingCounter entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getViewCount());
        stmt.bindLong(2, entity.getShareCount());
        stmt.bindLong(3, entity.getCommentTotal());
        stmt.bindLong(4, entity.getRank());
 
        Long strategyId = entity.getParentId();
        if (strategyId != null) {
            stmt.bindLong(5, strategyId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 4.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    public TrendingCounter readEntity(Cursor cursor, int offset) {
        TrendingCounter entity = new TrendingCounter( //
            cursor.getInt(offset + 0), // dayCount
            cursor.getInt(offset + 1), // hourCount
            cursor.getInt(offset + 2), // pageSize
            cursor.getInt(offset + 3), // separateSize
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // strategyId
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(TrendingCounter entity, long rowId) {
        // The insert's row id equals _id here, so the entity picks up its new key.
        entity.setParentId(rowId);
        return rowId;
    }
    
    public Long getKey(TrendingCounter entity) {
        if(entity != null) {
            return entity.getParentId();
        } else {
            return null;
        }
    }

    /**
     * Not used by the app: TrendingCounter rows are read whole, by readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, TrendingCounter entity, int offset) {
        throw new UnsupportedOperationException("TrendingCounter rows are read whole");
    }

    @Override
    public boolean hasKey(TrendingCounter entity) {
        // Assumes entity is non-null; getKey is the null-tolerant variant.
        return entity.getParentId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
