/*
 * Maps GSCityHistoryEntity objects to rows of gs_city_history for greenDAO's AbstractDao.
 * bindValues fills insert and update statements from the entity, while readEntity and
 * readEntityInto read the five columns from a cursor starting at a given offset. The entity
 * accessors do not follow the column names: DISTRICT_ID goes through getCityId and setCityId, and
 * countryID goes through getType and setType.
 */
package com.android.ctrip.gs.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "gs_city_history".
*/
public class GSCityHistoryEntityDao extends de.greenrobot.dao.AbstractDao<GSCityHistoryEntity, Long> {

    public static final String TABLENAME = "gs_city_history";

    /**
     * Properties of entity GSCityHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position in a cursor row. The readers add them to the
         * offset, and bindValues uses ordinal plus one because statement parameters start at 1.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property districtId = new de.greenrobot.dao.Property(1, Integer.class, "districtId", false, "DISTRICT_ID");
        public final static de.greenrobot.dao.Property cityName = new de.greenrobot.dao.Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static de.greenrobot.dao.Property cityEName = new de.greenrobot.dao.Property(3, String.class, "cityEName", false, "CITY_ENAME");
        /**
         * The column is spelled countryID, unlike the upper-case names of the other columns, so
         * queries and the CREATE statement must use that exact spelling.
         */
        public final static de.greenrobot.dao.Property countryId = new de.greenrobot.dao.Property(4, Integer.class, "countryID", false, "countryID");
    }


    public GSCityHistoryEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public GSCityHistoryEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void readEntity(Cursor cursor, GSCityHistoryEntity entity, int offset) {
        readEntityInto(cursor, entity, offset);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'gs_city_history'
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DISTRICT_ID' INTEGER," + // 1: districtId
                "'CITY_NAME' TEXT," + // 2: cityName
                "'CITY_ENAME' TEXT," + // 3: cityEName
                "'countryID' INTEGER);"); // 4: countryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, GSCityHistoryEntity entity) {
        // Bindings are cleared first so that a null field leaves its parameter unbound and is
        // stored as NULL, instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id the insert lets SQLite choose the row id, which updateKeyAfterInsert then
        // copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer districtId = entity.getCityId();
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
 
        Integer countryId = entity.getType();
        if (countryId != null) {
            stmt.bindLong(5, countryId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    public GSCityHistoryEntity readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, and NULL columns become null wrappers
        // rather than 0 or empty strings.
        GSCityHistoryEntity entity = new GSCityHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // districtId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityEName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // countryId
        );
        return entity;
    }
     
    public void readEntityInto(Cursor cursor, GSCityHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityEName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    protected Long updateKeyAfterInsert(GSCityHistoryEntity entity, long rowId) {
        // Copies SQLite's row id into the entity so later updates and deletes of this object
        // address the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(GSCityHistoryEntity entity) {
        // A null entity gives a null key instead of an exception.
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
