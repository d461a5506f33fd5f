/*
 * Maps GSSearchHistoryEntity objects to the six columns of gs_search_history for greenDAO's
 * AbstractDao. bindValues fills insert and update statements from the entity's getters. readEntity
 * builds a new entity from a cursor row and readEntityInto overwrites an existing one; both read
 * columns at the cursor offset plus each property's ordinal. The table holds keyword rows and
 * district rows, told apart by whether KEYWORD or DISTRICT_ID is NULL, which is why every column
 * is nullable.
 */
package com.android.ctrip.gs.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "gs_search_history".
*/
public class GSSearchHistoryEntityDao extends de.greenrobot.dao.AbstractDao<GSSearchHistoryEntity, Long> {

    public static final String TABLENAME = "gs_search_history";

    /**
     * Properties of entity GSSearchHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position in a cursor row and, plus one, its parameter
         * index in bindValues. Changing the column order means changing the properties,
         * createTable and both binding and reading code together.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property keyword = new de.greenrobot.dao.Property(1, String.class, "keyword", false, "KEYWORD");
        public final static de.greenrobot.dao.Property districtId = new de.greenrobot.dao.Property(2, Integer.class, "districtId", false, "DISTRICT_ID");
        public final static de.greenrobot.dao.Property cityName = new de.greenrobot.dao.Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static de.greenrobot.dao.Property cityEName = new de.greenrobot.dao.Property(4, String.class, "cityEName", false, "CITY_ENAME");
        /**
         * The column is spelled countryID, unlike the upper-case names of the other columns.
         */
        public final static de.greenrobot.dao.Property countryId = new de.greenrobot.dao.Property(5, Integer.class, "countryID", false, "countryID");
    }


    public GSSearchHistoryEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public GSSearchHistoryEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void readEntity(Cursor cursor, GSSearchHistoryEntity entity, int offset) {
        readEntityInto(cursor, entity, offset);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the table is created only if it is missing, so repeating the call
        // does not fail.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'KEYWORD' TEXT," + // 1: keyword
                "'DISTRICT_ID' INTEGER," + // 2: districtId
                "'CITY_NAME' TEXT," + // 3: cityName
                "'CITY_ENAME' TEXT," + // 4: cityEName
                "'countryID' INTEGER);"); // 5: countryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, GSSearchHistoryEntity entity) {
        // Clearing first means a null getter result leaves its parameter unbound, which SQLite
        // stores as NULL. Keyword rows rely on this to keep DISTRICT_ID NULL, which the keyword
        // lookup in GSDBManager requires.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id the insert lets SQLite pick the row id, which updateKeyAfterInsert later
        // copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
 
        Integer districtId = entity.getDistrictId();
        if (districtId != null) {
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
 
        Integer countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(6, countryId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    public GSSearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // NULL columns become null rather than 0 or empty strings, so a keyword row read back
        // still has a null districtId.
        GSSearchHistoryEntity entity = new GSSearchHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // districtId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cityEName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // countryId
        );
        return entity;
    }
     
    public void readEntityInto(Cursor cursor, GSSearchHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistrictId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityEName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountryId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    protected Long updateKeyAfterInsert(GSSearchHistoryEntity entity, long rowId) {
        // Copies SQLite's row id into the entity so later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(GSSearchHistoryEntity entity) {
        // A null entity yields a null key instead of an exception.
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
