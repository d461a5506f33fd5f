/*
 * Entry point of a greenDAO schema for four entity tables. It can create or drop all four tables,
 * opens the SQLite file through an OpenHelper at version 3, and registers each DAO's config for
 * sessions. A caller opens a database with a helper, wraps it in a DaoMaster, then calls
 * newSession to reach the DAOs. The development helper wipes every table on a version change, so
 * stored rows are lost on upgrade.
 */
package com.android.ctrip.gs.model.db;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database run onUpgrade the next
     * time it is opened.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        GSUserEntityDao.createTable(db, ifNotExists);
        GSCityEntityDao.createTable(db, ifNotExists);
        GSCityHistoryEntityDao.createTable(db, ifNotExists);
        GSSearchHistoryEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        GSUserEntityDao.dropTable(db, ifExists);
        GSCityEntityDao.dropTable(db, ifExists);
        GSCityHistoryEntityDao.dropTable(db, ifExists);
        GSSearchHistoryEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade abstract, so a subclass decides how to move data from older versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because the tables cannot exist yet in a fresh file, so a clash throws
            // instead of being silently skipped.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping before onCreate discards every stored row; IF EXISTS tolerates tables that
            // the old schema never had.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, which newSession hands to
        // DaoSession. DaoSession looks up exactly these four classes, so removing one here breaks
        // session construction.
        registerDaoClass(GSUserEntityDao.class);
        registerDaoClass(GSCityEntityDao.class);
        registerDaoClass(GSCityHistoryEntityDao.class);
        registerDaoClass(GSSearchHistoryEntityDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
