/*
 * Root of the greenDAO schema for six entity tables. It creates or drops all of them in one pass,
 * and registers each DAO class so AbstractDaoMaster builds a DaoConfig for it. It then hands out
 * DaoSession objects built from those configs. OpenHelper is abstract and lacks onUpgrade, so a
 * subclass must supply it before the database can be opened. A DaoMaster is then built on that
 * database and newSession returns the DAOs.
 */
package gs.business.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster; raising it makes Android call the
     * subclass's onUpgrade on databases created with a lower number.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created in this order. A new DAO must also be added to dropAllTables and to
        // the constructor, or its table or its config will be missing.
        GSUserEntityDao.createTable(db, ifNotExists);
        GSCityEntityDao.createTable(db, ifNotExists);
        GSCityHistoryEntityDao.createTable(db, ifNotExists);
        GSSearchHistoryEntityDao.createTable(db, ifNotExists);
        GSStoryEntityDao.createTable(db, ifNotExists);
        GSPaiPaiEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        GSUserEntityDao.dropTable(db, ifExists);
        GSCityEntityDao.dropTable(db, ifExists);
        GSCityHistoryEntityDao.dropTable(db, ifExists);
        GSSearchHistoryEntityDao.dropTable(db, ifExists);
        GSStoryEntityDao.dropTable(db, ifExists);
        GSPaiPaiEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a database file that has just been
            // created and holds no tables yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        
        // Each registration builds a DaoConfig in daoConfigMap, which DaoSession later clones. A
        // DAO left out here makes that lookup return null and the session constructor throw.
        registerDaoClass(GSUserEntityDao.class);
    	registerDaoClass(GSCityEntityDao.class);
    	registerDaoClass(GSCityHistoryEntityDao.class);
    	registerDaoClass(GSSearchHistoryEntityDao.class);
    	registerDaoClass(GSStoryEntityDao.class);
    	registerDaoClass(GSPaiPaiEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses Session identity scope, so loading the same row twice within
        // one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
