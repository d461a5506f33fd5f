/*
 * Maps GSCityEntity objects to rows of the ctrip_destination_city table and back, as a greenDAO
 * AbstractDao whose key type is Void because the table has no key column. The Properties ordinals,
 * the column order in createTable, the 1-based parameter indexes in bindValues and the cursor
 * offsets in both readEntity methods all describe the same 18 columns in the same order. A column
 * that is added or moved must therefore change in all four places together. bindValues writes an
 * entity into a prepared statement, readEntity builds or refills one from a cursor row, and the
 * key methods return null.
 */
package gs.business.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "ctrip_destination_city".
*/
public class GSCityEntityDao extends de.greenrobot.dao.AbstractDao<GSCityEntity, Void> {

    /**
     * Holds the same table name that createTable and dropTable spell out literally, so changing
     * this constant does not change their SQL.
     */
    public static final String TABLENAME = "ctrip_destination_city";

    /**
     * Properties of entity GSCityEntity, one per column.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The flag is false for all 18 here, and ordinal n is read at cursor column
         * offset + n and bound at statement parameter n + 1.
         */
        public final static de.greenrobot.dao.Property CityDataId = new de.greenrobot.dao.Property(0, int.class, "cityDataId", false, "cityDataId");
        public final static de.greenrobot.dao.Property CityId = new de.greenrobot.dao.Property(1, int.class, "cityId", false, "cityId");
        public final static de.greenrobot.dao.Property DistrictId = new de.greenrobot.dao.Property(2, int.class, "districtId", false, "districtId");
        public final static de.greenrobot.dao.Property CityName = new de.greenrobot.dao.Property(3, String.class, "cityName", false, "cityName");
        public final static de.greenrobot.dao.Property CityEName = new de.greenrobot.dao.Property(4, String.class, "cityEName", false, "cityEName");
        public final static de.greenrobot.dao.Property CityNamePY = new de.greenrobot.dao.Property(5, String.class, "cityNamePY", false, "cityNamePY");
        public final static de.greenrobot.dao.Property FirstLetter = new de.greenrobot.dao.Property(6, String.class, "firstLetter", false, "firstLetter");
        public final static de.greenrobot.dao.Property JianPin = new de.greenrobot.dao.Property(7, String.class, "jianPin", false, "jianPin");
        public final static de.greenrobot.dao.Property Is_default = new de.greenrobot.dao.Property(8, int.class, "is_default", false, "is_default");
        public final static de.greenrobot.dao.Property FLAG = new de.greenrobot.dao.Property(9, String.class, "FLAG", false, "FLAG");
        /**
         * From here on the types are wrappers (Integer, Double, Boolean) rather than primitives,
         * matching columns that createTable leaves nullable; a null value is stored as SQL NULL.
         */
        public final static de.greenrobot.dao.Property WeightFlag = new de.greenrobot.dao.Property(10, Integer.class, "weightFlag", false, "weightFlag");
        public final static de.greenrobot.dao.Property CountryID = new de.greenrobot.dao.Property(11, Integer.class, "countryID", false, "countryID");
        public final static de.greenrobot.dao.Property CountryName = new de.greenrobot.dao.Property(12, String.class, "countryName", false, "countryName");
        public final static de.greenrobot.dao.Property Latitude = new de.greenrobot.dao.Property(13, String.class, "latitude", false, "latitude");
        public final static de.greenrobot.dao.Property Longitude = new de.greenrobot.dao.Property(14, String.class, "longitude", false, "longitude");
        public final static de.greenrobot.dao.Property HotFlag = new de.greenrobot.dao.Property(15, Double.class, "hotFlag", false, "hotFlag");
        public final static de.greenrobot.dao.Property IsGsHotHomeCity = new de.greenrobot.dao.Property(16, Boolean.class, "isGsHotHomeCity", false, "isGsHotHomeCity");
        public final static de.greenrobot.dao.Property IsGsHotCity = new de.greenrobot.dao.Property(17, Boolean.class, "isGsHotCity", false, "isGsHotCity");
    };


    /**
     * Single-argument form, for use without a DaoSession.
     */
    public GSCityEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public GSCityEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns here (cityDataId, cityId, districtId, cityName, cityEName,
        // firstLetter, is_default) are the ones that bindValues binds without a null check. There
        // is no PRIMARY KEY clause.
        db.execSQL("CREATE TABLE " + constraint + "'ctrip_destination_city' (" + //
                "'cityDataId' INTEGER NOT NULL ," + // 0: cityDataId
                "'cityId' INTEGER NOT NULL ," + // 1: cityId
                "'districtId' INTEGER NOT NULL ," + // 2: districtId
                "'cityName' TEXT NOT NULL ," + // 3: cityName
                "'cityEName' TEXT NOT NULL ," + // 4: cityEName
                "'cityNamePY' TEXT," + // 5: cityNamePY
                "'firstLetter' TEXT NOT NULL ," + // 6: firstLetter
                "'jianPin' TEXT," + // 7: jianPin
                "'is_default' INTEGER NOT NULL ," + // 8: is_default
                "'FLAG' TEXT," + // 9: FLAG
                "'weightFlag' INTEGER," + // 10: weightFlag
                "'countryID' INTEGER," + // 11: countryID
                "'countryName' TEXT," + // 12: countryName
                "'latitude' TEXT," + // 13: latitude
                "'longitude' TEXT," + // 14: longitude
                "'hotFlag' REAL," + // 15: hotFlag
                "'isGsHotHomeCity' INTEGER," + // 16: isGsHotHomeCity
                "'isGsHotCity' INTEGER);"); // 17: isGsHotCity
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS, which succeeds when the table is
        // absent; with false, a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ctrip_destination_city'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GSCityEntity entity) {
        // A parameter skipped by a null check below reads as NULL. Clearing first stops a value
        // bound for the previous entity from leaking into this row when the statement is reused.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one above the Properties ordinal: cityDataId has ordinal
        // 0 and binds at 1, and isGsHotCity has ordinal 17 and binds at 18. int values widen to
        // long for bindLong.
        stmt.bindLong(1, entity.getCityDataId());
        stmt.bindLong(2, entity.getCityId());
        stmt.bindLong(3, entity.getDistrictId());
        // cityName, cityEName and firstLetter are bound with no null check. Android's bindString
        // throws IllegalArgumentException on null, so these three must be set before a write.
        stmt.bindString(4, entity.getCityName());
        stmt.bindString(5, entity.getCityEName());
 
        // For a nullable column, a null getter result leaves the parameter cleared and the column
        // is stored as NULL. The same pattern repeats for each wrapper-typed field below.
        String cityNamePY = entity.getCityNamePY();
        if (cityNamePY != null) {
            stmt.bindString(6, cityNamePY);
        }
        stmt.bindString(7, entity.getFirstLetter());
 
        String jianPin = entity.getJianPin();
        if (jianPin != null) {
            stmt.bindString(8, jianPin);
        }
        // is_default is a NOT NULL int column, so it is bound unconditionally like the ids above.
        stmt.bindLong(9, entity.getIs_default());
 
        String FLAG = entity.getFLAG();
        if (FLAG != null) {
            stmt.bindString(10, FLAG);
        }
 
        Integer weightFlag = entity.getWeightFlag();
        if (weightFlag != null) {
            stmt.bindLong(11, weightFlag);
        }
 
        Integer countryID = entity.getCountryID();
        if (countryID != null) {
            stmt.bindLong(12, countryID);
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
 
        // hotFlag is written to a REAL column through bindDouble.
        Double hotFlag = entity.getHotFlag();
        if (hotFlag != null) {
            stmt.bindDouble(16, hotFlag);
        }
 
        // Booleans are stored as INTEGER 1 for true and 0 for false, and a null Boolean as NULL,
        // so the column has three states.
        Boolean isGsHotHomeCity = entity.getIsGsHotHomeCity();
        if (isGsHotHomeCity != null) {
            stmt.bindLong(17, isGsHotHomeCity ? 1l: 0l);
        }
 
        Boolean isGsHotCity = entity.getIsGsHotCity();
        if (isGsHotCity != null) {
            stmt.bindLong(18, isGsHotCity ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and null is returned for every
        // row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GSCityEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 17 in Properties order; the offset lets the
        // row hold other columns first. For example, with offset 5, cityName (ordinal 3) comes
        // from column 8. Nullable columns are checked with isNull, so NULL becomes a null wrapper
        // rather than 0.
        GSCityEntity entity = new GSCityEntity( //
            cursor.getInt(offset + 0), // cityDataId
            cursor.getInt(offset + 1), // cityId
            cursor.getInt(offset + 2), // districtId
            cursor.getString(offset + 3), // cityName
            cursor.getString(offset + 4), // cityEName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityNamePY
            cursor.getString(offset + 6), // firstLetter
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // jianPin
            cursor.getInt(offset + 8), // is_default
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // FLAG
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // weightFlag
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // countryID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // countryName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // longitude
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // hotFlag
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isGsHotHomeCity
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // isGsHotCity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GSCityEntity entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructor-based
        // readEntity above, so the two must stay in step. NOT NULL columns are read without isNull
        // checks.
        entity.setCityDataId(cursor.getInt(offset + 0));
        entity.setCityId(cursor.getInt(offset + 1));
        entity.setDistrictId(cursor.getInt(offset + 2));
        entity.setCityName(cursor.getString(offset + 3));
        entity.setCityEName(cursor.getString(offset + 4));
        entity.setCityNamePY(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstLetter(cursor.getString(offset + 6));
        entity.setJianPin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_default(cursor.getInt(offset + 8));
        entity.setFLAG(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeightFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCountryID(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCountryName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLatitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLongitude(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHotFlag(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        // getShort(...) != 0 turns a stored 1 into true and a 0 into false, while NULL stays null
        // instead of becoming false.
        entity.setIsGsHotHomeCity(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsGsHotCity(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(GSCityEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    

    
    /** @inheritdoc */
    @Override
    public Void getKey(GSCityEntity entity) {
        // Entities carry no key, so null is returned for any entity, including a null one.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that this entity type is updateable, although getKey above only
        // ever supplies null as the key.
        return true;
    }
    
}
