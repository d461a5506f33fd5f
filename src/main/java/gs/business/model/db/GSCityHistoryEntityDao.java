/*
 * Maps GSCityHistoryEntity objects to the gs_city_history table as a greenDAO AbstractDao keyed by
 * a Long row id. createTable defines five nullable columns with _id as INTEGER PRIMARY KEY.
 * bindValues writes each non-null field into a statement, and readKey and both readEntity methods
 * read the values back by cursor offset. updateKeyAfterInsert copies the row id from an insert
 * into the entity. The Properties ordinals, the column order and the parameter indexes must stay
 * aligned.
 */
package gs.business.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "gs_city_history".
*/
public class GSCityHistoryEntityDao extends de.greenrobot.dao.AbstractDao<GSCityHistoryEntity, Long> {

    public static final String TABLENAME = "gs_city_history";

    /**
     * Properties of entity GSCityHistoryEntity, one per column.
    */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and its Java name id maps to column _id. The other
         * column names are upper-case except countryID, which createTable spells the same way.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property DistrictId = new de.greenrobot.dao.Property(1, Integer.class, "districtId", false, "DISTRICT_ID");
        public final static de.greenrobot.dao.Property CityName = new de.greenrobot.dao.Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static de.greenrobot.dao.Property CityEName = new de.greenrobot.dao.Property(3, String.class, "cityEName", false, "CITY_ENAME");
        public final static de.greenrobot.dao.Property CountryID = new de.greenrobot.dao.Property(4, Integer.class, "countryID", false, "countryID");
    };


    public GSCityHistoryEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public GSCityHistoryEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes the column an alias for SQLite's rowid, so inserting
        // NULL there gets a row id assigned automatically.
        db.execSQL("CREATE TABLE " + constraint + "'gs_city_history' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DISTRICT_ID' INTEGER," + // 1: districtId
                "'CITY_NAME' TEXT," + // 2: cityName
                "'CITY_ENAME' TEXT," + // 3: cityEName
                "'countryID' INTEGER);"); // 4: countryID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'gs_city_history'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GSCityHistoryEntity entity) {
        // Clearing first makes a parameter skipped by a null check below read as NULL rather than
        // a value left over from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert stores NULL in _id and SQLite picks
        // the row id; an id that is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindLong(2, districtId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String cityEName = entity.getCityEName();
        if (cityEName != null) {
            stmt.bindString(4, cityEName);
        }
 
        Integer countryID = entity.getCountryID();
        if (countryID != null) {
            stmt.bindLong(5, countryID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's part of the row, read at offset + 0; a
        // NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GSCityHistoryEntity readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each is checked with isNull and a NULL becomes a null
        // wrapper. For example, with offset 2, cityName (ordinal 2) is read from column 4.
        GSCityHistoryEntity entity = new GSCityHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // districtId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityEName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // countryID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GSCityHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistrictId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityEName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountryID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GSCityHistoryEntity entity, long rowId) {
        // Writes the row id produced by the insert back into the entity and returns it as the key;
        // for example, rowId 7 sets id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GSCityHistoryEntity entity) {
        // A null entity yields a null key instead of a NullPointerException, and an entity that
        // has not been inserted also yields null through its unset id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that this entity type is updateable.
        return true;
    }
    
}
