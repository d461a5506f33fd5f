/*
 * Maps GSPaiPaiEntity objects to rows of the ctrip_destination_paipai table for greenDAO. It holds
 * the column metadata used in queries, creates and drops the table, binds entity fields into
 * insert and update statements, and rebuilds entities from cursor rows. The key is the Long _id
 * column.
 */
package gs.business.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ctrip_destination_paipai".
*/
public class GSPaiPaiEntityDao extends AbstractDao<GSPaiPaiEntity, Long> {

    public static final String TABLENAME = "ctrip_destination_paipai";

    /**
     * Properties of entity GSPaiPaiEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position in the row and in the CREATE statement,
         * and its statement bind index is that ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "uuid");
        public final static Property Data = new Property(2, String.class, "data", false, "data");
    }

    public GSPaiPaiEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GSPaiPaiEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. uuid and data are NOT
        // NULL, so saving an entity with either field left null fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'ctrip_destination_paipai' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'uuid' TEXT NOT NULL ," + // 1: uuid
                "'data' TEXT NOT NULL);"); // 2: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GSPaiPaiEntity entity) {
        // Clearing first makes any field that is null here go in as SQL NULL, rather than a value
        // left over from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    /** @inheritdoc */
    protected Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start at any position in the cursor. A NULL id gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    protected GSPaiPaiEntity readEntity(Cursor cursor, int offset) {
        // Reads the three columns in Properties order, starting at offset.
        GSPaiPaiEntity entity = new GSPaiPaiEntity( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2) // data
        );
        return entity;
    }
     
    /** @inheritdoc */
    protected void readEntity(Cursor cursor, GSPaiPaiEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setData(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GSPaiPaiEntity entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected Long getKey(GSPaiPaiEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update() be used, as GSDBManager does when a paipai's data changes.
        return true;
    }

}
