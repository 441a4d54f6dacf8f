/*
 * greenDAO mapping between TrendingStats objects and the AD_ACTION table: five required integer
 * columns plus an optional _id primary key. createTable and dropTable manage the schema;
 * bindValues writes an entity into a prepared statement, readEntity and readKey rebuild it from a
 * cursor row, and updateKeyAfterInsert, getKey and hasKey keep the entity's key, held through
 * getLastId and setLastId, in step with _id. The same column order must hold across Properties
 * ordinals, the CREATE TABLE list, bind indices and cursor offsets: the key is ordinal 5, bound at
 * index 6 and read at offset + 5.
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
 * DAO for table "AD_ACTION".
*/
public class AdActionDao extends AbstractDao<TrendingStats, Long> {

    public static final String TABLENAME = "AD_ACTION";

    /**
     * Properties of entity TrendingStats.
     */
    public static class Properties {
        public final static Property dayCount = new Property(0, int.class, "dayCount", false, "DAY_COUNT");
        public final static Property hourCount = new Property(1, int.class, "hourCount", false, "HOUR_COUNT");
        public final static Property pageSize = new Property(2, int.class, "pageSize", false, "PAGE_SIZE");
        public final static Property separateSize = new Property(3, int.class, "separateSize", false, "SEPARATE_SIZE");
        public final static Property timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * The only primary-key property; its nullable Long type lets a new entity leave the key
         * for SQLite to assign.
         */
        public final static Property strategyId = new Property(5, Long.class, "strategyType", true, "_id");
    }


    public AdActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_ACTION\" (" + //
                "\"DAY_COUNT\" INTEGER NOT NULL ," + // 0: dayCount
                "\"HOUR_COUNT\" INTEGER NOT NULL ," + // 1: hourCount
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 2: pageSize
                "\"SEPARATE_SIZE\" INTEGER NOT NULL ," + // 3: separateSize
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"_id\" INTEGER PRIMARY KEY );"); // 5: strategyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_ACTION\"";
        db.execSQL(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, TrendingStats entity) {
        // Statements are reused, so old values are cleared before each entity is bound; bind
        // indices start at 1.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPageIndex());
        stmt.bindLong(2, entity.getPageCount());
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getOffset());
        stmt.bindLong(5, entity.getTimestamp());
 
        Long strategyId = entity.getLastId();
        // An unbound parameter stays NULL, and SQLite then gives the INTEGER PRIMARY KEY column a
        // new row id.
        if (strategyId != null) {
            stmt.bindLong(6, strategyId);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload; the two must stay identical.
     */
    protected final void bindValues(DatabaseStatement stmt, TrendingStats entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPageIndex());
        stmt.bindLong(2, entity.getPageCount());
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getOffset());
        stmt.bindLong(5, entity.getTimestamp());
 
        Long strategyId = entity.getLastId();
        if (strategyId != null) {
            stmt.bindLong(6, strategyId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull keeps a missing key null instead of reading it as a number.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    public TrendingStats readEntity(Cursor cursor, int offset) {
        TrendingStats entity = new TrendingStats( //
            cursor.getInt(offset + 0), // dayCount
            cursor.getInt(offset + 1), // hourCount
            cursor.getInt(offset + 2), // pageSize
            cursor.getInt(offset + 3), // separateSize
            cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // strategyId
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(TrendingStats entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the _id value, so the new key is written
        // back onto the entity.
        entity.setLastId(rowId);
        return rowId;
    }
    
    public Long getKey(TrendingStats entity) {
        if(entity != null) {
            return entity.getLastId();
        } else {
            return null;
        }
    }

    /**
     * Not used by the app: TrendingStats rows are read whole, by readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, TrendingStats entity, int offset) {
        throw new UnsupportedOperationException("TrendingStats rows are read whole");
    }

    @Override
    public boolean hasKey(TrendingStats entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getLastId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
