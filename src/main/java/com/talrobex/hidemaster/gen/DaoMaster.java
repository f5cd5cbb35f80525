/*
 * Entry point to the greenDAO schema: it lists the eight DAO classes that make up version 5,
 * creates their tables and opens sessions over one Database. Callers wrap a database (a raw
 * SQLiteDatabase through StandardDatabase), build a DaoMaster, then call newSession for DAO
 * access. OpenHelper creates every table when the database file is first made.
 */
package com.talrobex.hidemaster.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 5): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper, so the version an opened database is checked
     * against matches the one the DAOs are registered under.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each table is created only if it is absent, so calling this on an
        // existing database does not fail; OpenHelper passes false because onCreate runs only on a
        // new database.
        BookMarksInfoDao.createTable(db, ifNotExists);
        CloudSyncFileInfoDao.createTable(db, ifNotExists);
        FileHideInfoDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SearchWebKeysDao.createTable(db, ifNotExists);
        SearchWebSitesDao.createTable(db, ifNotExists);
        VideoHunterScriptInfoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration stores a DaoConfig in daoConfigMap; DaoSession clones these, so the
        // master's copies are never changed by sessions.
        registerDaoClass(BookMarksInfoDao.class);
        registerDaoClass(CloudSyncFileInfoDao.class);
        registerDaoClass(FileHideInfoDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SearchWebKeysDao.class);
        registerDaoClass(SearchWebSitesDao.class);
        registerDaoClass(VideoHunterScriptInfoDao.class);
    }

    /**
     * Session scope caches entities by key within the session, so repeated loads of one row return
     * the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
