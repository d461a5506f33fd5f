/*
 * greenDAO mapping between GSCityEntity and the ctrip_destination_city table, which has no primary
 * key, so the key type is Void. Properties lists 18 columns with ordinals 0 to 17. Each ordinal is
 * the cursor offset used in readEntity, and ordinal plus one is the statement parameter used in
 * bindValues, so both must follow the CREATE TABLE column order. DaoMaster calls createTable and
 * dropTable, and DaoSession builds the instance with its session config. The key hooks all return
 * null.
 */
package com.android.ctrip.gs.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "ctrip_destination_city".
*/
public class GSCityEntityDao extends de.greenrobot.dao.AbstractDao<GSCityEntity, Void> {

    /**
     * Must match the table name hard-coded in createTable and dropTable.
     */
    public static final String TABLENAME = "ctrip_destination_city";

    /**
     * Properties of entity GSCityEntity.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag (false for every
         * column) and column name; the ordinal must equal the column's position in createTable.
         */
        public final static de.greenrobot.dao.Property cityDataId = new de.greenrobot.dao.Property(0, int.class, "cityDataId", false, "cityDataId");
        public final static de.greenrobot.dao.Property cityId = new de.greenrobot.dao.Property(1, int.class, "cityId", false, "cityId");
        public final static de.greenrobot.dao.Property districtId = new de.greenrobot.dao.Property(2, int.class, "districtId", false, "districtId");
        public final static de.greenrobot.dao.Property cityName = new de.greenrobot.dao.Property(3, String.class, "cityName", false, "cityName");
        public final static de.greenrobot.dao.Property cityEName = new de.greenrobot.dao.Property(4, String.class, "cityEName", false, "cityEName");
        public final static de.greenrobot.dao.Property cityNamePY = new de.greenrobot.dao.Property(5, String.class, "cityNamePY", false, "cityNamePY");
        public final static de.greenrobot.dao.Property firstLetter = new de.greenrobot.dao.Property(6, String.class, "firstLetter", false, "firstLetter");
        public final static de.greenrobot.dao.Property jianPin = new de.greenrobot.dao.Property(7, String.class, "jianPin", false, "jianPin");
        /**
         * Property and column names here are is_default, not the field name isDefault; queries
         * built with Properties.isDefault target this column.
         */
        public final static de.greenrobot.dao.Property isDefault = new de.greenrobot.dao.Property(8, int.class, "is_default", false, "is_default");
        public final static de.greenrobot.dao.Property flag = new de.greenrobot.dao.Property(9, String.class, "FLAG", false, "FLAG");
        public final static de.greenrobot.dao.Property weightFlag = new de.greenrobot.dao.Property(10, Integer.class, "weightFlag", false, "weightFlag");
        /**
         * The column is countryID with a capital D, while the entity's getter is getCountryId.
         */
        public final static de.greenrobot.dao.Property countryId = new de.greenrobot.dao.Property(11, Integer.class, "countryID", false, "countryID");
        public final static de.greenrobot.dao.Property countryName = new de.greenrobot.dao.Property(12, String.class, "countryName", false, "countryName");
        public final static de.greenrobot.dao.Property latitude = new de.greenrobot.dao.Property(13, String.class, "latitude", false, "latitude");
        public final static de.greenrobot.dao.Property longitude = new de.greenrobot.dao.Property(14, String.class, "longitude", false, "longitude");
        public final static de.greenrobot.dao.Property hotFlag = new de.greenrobot.dao.Property(15, Double.class, "hotFlag", false, "hotFlag");
        public final static de.greenrobot.dao.Property isGsHotHomeCity = new de.greenrobot.dao.Property(16, Boolean.class, "isGsHotHomeCity", false, "isGsHotHomeCity");
        public final static de.greenrobot.dao.Property isGsHotCity = new de.greenrobot.dao.Property(17, Boolean.class, "isGsHotCity", false, "isGsHotCity");
    };


    /**
     * Builds a DAO without a session; DaoSession uses the two-argument constructor below.
     */
    public GSCityEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public GSCityEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists an existing table is left alone; without it CREATE fails if the table
        // exists, which DaoMaster's onCreate relies on for a fresh file.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order with no PRIMARY KEY, so SQLite's implicit rowid is
        // the only row identity. The NOT NULL columns are the ones bindValues binds without null
        // checks.
        db.execSQL("CREATE TABLE " + constraint + "'ctrip_destination_city' (" +
                "'cityDataId' INTEGER NOT NULL ," + // 0: cityDataId
                "'cityId' INTEGER NOT NULL ," + // 1: cityId
                "'districtId' INTEGER NOT NULL ," + // 2: districtId
                "'cityName' TEXT NOT NULL ," + // 3: cityName
                "'cityEName' TEXT NOT NULL ," + // 4: cityEName
                "'cityNamePY' TEXT," + // 5: cityNamePY
                "'firstLetter' TEXT NOT NULL ," + // 6: firstLetter
                "'jianPin' TEXT," + // 7: jianPin
                "'is_default' INTEGER NOT NULL ," + // 8: isDefault
                "'FLAG' TEXT," + // 9: flag
                "'weightFlag' INTEGER," + // 10: weightFlag
                "'countryID' INTEGER," + // 11: countryId
                "'countryName' TEXT," + // 12: countryName
                "'latitude' TEXT," + // 13: latitude
                "'longitude' TEXT," + // 14: longitude
                "'hotFlag' REAL," + // 15: hotFlag
                "'isGsHotHomeCity' INTEGER," + // 16: isGsHotHomeCity
                "'isGsHotCity' INTEGER);"); // 17: isGsHotCity
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Quotes the name the same way createTable does; IF EXISTS lets DaoMaster's upgrade path
        // drop a table that was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ctrip_destination_city'";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the insert statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, GSCityEntity entity) {
        // The library reuses the compiled insert statement across entities, so without clearing, a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // The parameter index is the ordinal plus one, because SQLiteStatement indexes start at 1;
        // for example, cityDataId has ordinal 0 and binds to index 1.
        stmt.bindLong(1, entity.getCityDataId());
        stmt.bindLong(2, entity.getCityId());
        stmt.bindLong(3, entity.getDistrictId());
        // Bound with no null check because the column is NOT NULL; a null value makes bindString
        // throw IllegalArgumentException.
        stmt.bindString(4, entity.getCityName());
        stmt.bindString(5, entity.getCityEName());
 
        String cityNamePY = entity.getCityNamePY();
        // Left unbound when null, so after clearBindings the parameter is SQL NULL; every nullable
        // column below follows this pattern.
        if (cityNamePY != null) {
            stmt.bindString(6, cityNamePY);
        }
        stmt.bindString(7, entity.getFirstLetter());
 
        String jianPin = entity.getJianPin();
        if (jianPin != null) {
            stmt.bindString(8, jianPin);
        }
        stmt.bindLong(9, entity.getIsDefault());
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(10, flag);
        }
 
        Integer weightFlag = entity.getWeightFlag();
        if (weightFlag != null) {
            stmt.bindLong(11, weightFlag);
        }
 
        Integer countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(12, countryId);
        }
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(13, countryName);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(14, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(15, longitude);
        }
 
        Double hotFlag = entity.getHotFlag();
        if (hotFlag != null) {
            stmt.bindDouble(16, hotFlag);
        }
 
        Boolean isGsHotHomeCity = entity.getIsGsHotHomeCity();
        if (isGsHotHomeCity != null) {
            // Booleans are stored as 1 or 0, and readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(17, isGsHotHomeCity ? 1l: 0l);
        }
 
        Boolean isGsHotCity = entity.getIsGsHotCity();
        if (isGsHotCity != null) {
            stmt.bindLong(18, isGsHotCity ? 1l: 0l);
        }
    }

    /** The table has no key column. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Nothing is read from the cursor, whatever the offset.
        return null;
    }    

    /** Reads a new entity from the cursor row. */
    @Override
    public GSCityEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query; each value
        // is read at offset plus its ordinal, so with offset 3 cityName comes from column 6. NOT
        // NULL columns are read directly, while nullable ones are tested with isNull first, since
        // Cursor leaves the result of getInt or getDouble on NULL to the implementation.
        GSCityEntity entity = new GSCityEntity(
            cursor.getInt(offset + 0), // cityDataId
            cursor.getInt(offset + 1), // cityId
            cursor.getInt(offset + 2), // districtId
            cursor.getString(offset + 3), // cityName
            cursor.getString(offset + 4), // cityEName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityNamePY
            cursor.getString(offset + 6), // firstLetter
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // jianPin
            cursor.getInt(offset + 8), // isDefault
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // flag
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // weightFlag
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // countryId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // countryName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // longitude
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // hotFlag
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isGsHotHomeCity
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // isGsHotCity
        );
        return entity;
    }
     
    /** Reads the cursor row into an existing entity. */
    @Override
    public void readEntity(Cursor cursor, GSCityEntity entity, int offset) {
        // Uses the same column mapping as the constructor-based read but overwrites every field of
        // the given instance, resetting nullable fields to null when their column is NULL.
        entity.setCityDataId(cursor.getInt(offset + 0));
        entity.setCityId(cursor.getInt(offset + 1));
        entity.setDistrictId(cursor.getInt(offset + 2));
        entity.setCityName(cursor.getString(offset + 3));
        entity.setCityEName(cursor.getString(offset + 4));
        entity.setCityNamePY(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstLetter(cursor.getString(offset + 6));
        entity.setJianPin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsDefault(cursor.getInt(offset + 8));
        entity.setFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The isNull check keeps a NULL weight apart from a stored 0.
        entity.setWeightFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCountryId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCountryName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLatitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLongitude(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHotFlag(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        // Reads the stored 1 or 0 with getShort; any nonzero value becomes true.
        entity.setIsGsHotHomeCity(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsGsHotCity(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
     }
    
    /** No key to update after insert. */
    @Override
    protected Void updateKeyAfterInsert(GSCityEntity entity, long rowId) {
        // The rowId from the insert is discarded, so a saved entity gets no identifier.
        return null;
    }
    
    /** Entities of this table have no key. */
    @Override
    public Void getKey(GSCityEntity entity) {
        // Returns null for every entity whatever its field values, so cityDataId is never treated
        // as an identifier.
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
