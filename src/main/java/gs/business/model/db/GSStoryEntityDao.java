/*
 * Maps GSStoryEntity objects to rows of the story table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and bindValues copies an entity's three fields into
 * an insert or update statement. The two readEntity methods rebuild an entity from cursor columns
 * starting at a given offset. After an insert, updateKeyAfterInsert stores the new row id on the
 * entity, so later updates and deletes find the row by key.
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
 * DAO for table "ctrip_destination_story".
*/
public class GSStoryEntityDao extends AbstractDao<GSStoryEntity, Long> {

    public static final String TABLENAME = "ctrip_destination_story";

    /**
     * Properties of entity GSStoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0-2 must match the column positions in createTable and the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "uuid");
        public final static Property Data = new Property(2, String.class, "data", false, "data");
    }

    public GSStoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GSStoryEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept, so schema creation can run again
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // uuid and data are NOT NULL, so an entity with either left null binds NULL and SQLite
        // rejects the insert; a null id lets AUTOINCREMENT assign a fresh key that is never
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "'ctrip_destination_story' (" + //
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
    protected void bindValues(SQLiteStatement stmt, GSStoryEntity entity) {
        // The compiled statement is reused across entities, so clearing it first keeps a null
        // field from inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based: column ordinal 0 goes to index 1, ordinal 1 to index 2
            // and ordinal 2 to index 3.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    protected GSStoryEntity readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; with offset 3, id is read from
        // column 3, uuid from column 4 and data from column 5.
        GSStoryEntity entity = new GSStoryEntity( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.getString(offset + 2) // data
        );
        return entity;
    }
     
    /** @inheritdoc */
    protected void readEntity(Cursor cursor, GSStoryEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setData(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GSStoryEntity entity, long rowId) {
        // Writing rowId back means the same object can be updated or deleted afterwards without
        // reloading it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected Long getKey(GSStoryEntity entity) {
        // A null entity gives a null key; so does one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
