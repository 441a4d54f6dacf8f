/*
 * Defines schema version 21 for seven greenDAO DAOs. It creates or drops each of their tables in
 * one fixed sequence and registers each DAO class, so its configuration lands in the map that
 * sessions copy. It also opens DaoSession objects over one Database. The OpenHelper subclasses
 * create the tables on a new database, and DevOpenHelper handles a version change by dropping
 * everything and creating it again.
 */
package com.wellaren.dblibrary.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * ifNotExists is passed unchanged to every DAO's createTable, and tables are created in the
     * order listed.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdActionDao.createTable(db, ifNotExists);
        AdInfoDao.createTable(db, ifNotExists);
        AdStrategyDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
        ContentDao.createTable(db, ifNotExists);
        TrendingDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AdActionDao.dropTable(db, ifExists);
        AdInfoDao.dropTable(db, ifExists);
        AdStrategyDao.dropTable(db, ifExists);
        BookmarkDao.dropTable(db, ifExists);
        ContentDao.dropTable(db, ifExists);
        TrendingDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the Android SQLiteDatabase in greenDAO's StandardDatabase and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // This 21 must stay equal to the version in OpenHelper, since both describe the same
        // schema.
        super(db, 21);
        registerDaoClass(AdActionDao.class);
        registerDaoClass(AdInfoDao.class);
        registerDaoClass(AdStrategyDao.class);
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(ContentDao.class);
        registerDaoClass(TrendingDao.class);
        registerDaoClass(VideoDao.class);
    }

    /**
     * Default sessions use IdentityScopeType.Session; the overload below accepts any scope type.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The underlying SQLiteOpenHelper compares 21 with the stored version to choose
            // between onCreate and onUpgrade.
            super(context, name, factory, 21);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 21");
            // Passes false because onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table with ifExists true and then rebuilds through onCreate, so every
            // stored row is lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
