/*
 * Maps GSSearchHistoryEntity objects to rows of gs_search_history for greenDAO. It provides column
 * metadata for queries, creates and drops the table, binds fields into statements, and rebuilds
 * entities from cursor rows. Every column except _id may be NULL, and each one is written and read
 * null-aware. That way both keyword entries and city entries come back with their missing fields
 * still null.
 */
package gs.business.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "gs_search_history".
*/
public class GSSearchHistoryEntityDao extends AbstractDao<GSSearchHistoryEntity, Long> {

    public static final String TABLENAME = "gs_search_history";

    /**
     * Properties of entity GSSearchHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the row. Queries built from these Properties
         * use the column names exactly as given here, such as CITY_ENAME and countryID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property DistrictId = new Property(2, Integer.class, "districtId", false, "DISTRICT_ID");
        public final static Property CityName = new Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityEName = new Property(4, String.class, "cityEName", false, "CITY_ENAME");
        public final static Property CountryID = new Property(5, Integer.class, "countryID", false, "countryID");
    }

    public GSSearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GSSearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, _id is SQLite's rowid. A new row gets one more than the current
        // largest id, so ids of deleted rows can come back; after the table is cleared, numbering
        // restarts at 1.
        db.execSQL("CREATE TABLE " + constraint + "'gs_search_history' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'KEYWORD' TEXT," + // 1: keyword
                "'DISTRICT_ID' INTEGER," + // 2: districtId
                "'CITY_NAME' TEXT," + // 3: cityName
                "'CITY_ENAME' TEXT," + // 4: cityEName
                "'countryID' INTEGER);"); // 5: countryID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GSSearchHistoryEntity entity) {
        // Clearing first makes null fields go in as SQL NULL, rather than the previous entity's
        // values on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
 
        Integer districtId = entity.getDistrictId();
        if (districtId != null) {
            // Integer values are widened to long for binding: 42 binds as 42L.
            stmt.bindLong(3, districtId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
 
        String cityEName = entity.getCityEName();
        if (cityEName != null) {
            stmt.bindString(5, cityEName);
        }
 
        Integer countryID = entity.getCountryID();
        if (countryID != null) {
            stmt.bindLong(6, countryID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GSSearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before it is read, so the entity mirrors the row: a
        // keyword entry comes back with districtId null, and a city entry with keyword null.
        GSSearchHistoryEntity entity = new GSSearchHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // districtId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cityEName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // countryID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GSSearchHistoryEntity entity, int offset) {
        // Applies the same null-aware reading, but fills an existing entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistrictId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityEName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountryID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GSSearchHistoryEntity entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, so the same object can later be
        // updated or deleted by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GSSearchHistoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update() on stored entries.
        return true;
    }

}
