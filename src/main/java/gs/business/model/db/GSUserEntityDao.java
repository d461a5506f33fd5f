/*
 * Maps GSUserEntity to the "gs_user" table through greenDAO's AbstractDao. createTable and
 * dropTable manage the 17-column schema, and bindValues copies an entity's fields into a prepared
 * statement for insert or update. The two readEntity methods turn a cursor row back into an
 * entity: one builds a new object and the other fills an existing one. The ordinals in Properties,
 * the column order in createTable, the bind indexes and the cursor offsets all describe one
 * layout, so they must change together.
 */
package gs.business.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "gs_user".
*/
public class GSUserEntityDao extends AbstractDao<GSUserEntity, Long> {

    public static final String TABLENAME = "gs_user";

    /**
     * Each Property pairs a field with its column: the first argument is the column ordinal and
     * the last is the column name used in queries. That name must match createTable exactly, as
     * "NICKNAME" does for nickName.
     */
    public static class Properties {
        /**
         * The only primary key property; its column "_id" holds the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property BindPhone = new Property(4, String.class, "bindPhone", false, "BIND_PHONE");
        public final static Property Gender = new Property(5, Integer.class, "gender", false, "GENDER");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property PostCode = new Property(7, String.class, "postCode", false, "POST_CODE");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property VipGrade = new Property(10, Integer.class, "vipGrade", false, "VIP_GRADE");
        public final static Property VipGradeRemark = new Property(11, String.class, "vipGradeRemark", false, "VIP_GRADE_REMARK");
        public final static Property SignUpDate = new Property(12, String.class, "signUpDate", false, "SIGN_UP_DATE");
        public final static Property Authentication = new Property(13, String.class, "authentication", false, "AUTHENTICATION");
        public final static Property LoginLocalTime = new Property(14, Long.class, "loginLocalTime", false, "LOGIN_LOCAL_TIME");
        public final static Property NickName = new Property(15, String.class, "nickName", false, "NICKNAME");
        public final static Property UserIconUrl = new Property(16, String.class, "userIconUrl", false, "USERICONURL");
    }

    public GSUserEntityDao(DaoConfig config) {
        super(config);
    }

    public GSUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets schema creation run over a database that already has the table
        // without raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid; an
        // insert with a null id gets the largest rowid plus one, and ids freed at the top can be
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'gs_user' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'UID' TEXT," + // 1: uid
                "'NAME' TEXT," + // 2: name
                "'PHONE' TEXT," + // 3: phone
                "'BIND_PHONE' TEXT," + // 4: bindPhone
                "'GENDER' INTEGER," + // 5: gender
                "'ADDRESS' TEXT," + // 6: address
                "'POST_CODE' TEXT," + // 7: postCode
                "'BIRTHDAY' TEXT," + // 8: birthday
                "'EMAIL' TEXT," + // 9: email
                "'VIP_GRADE' INTEGER," + // 10: vipGrade
                "'VIP_GRADE_REMARK' TEXT," + // 11: vipGradeRemark
                "'SIGN_UP_DATE' TEXT," + // 12: signUpDate
                "'AUTHENTICATION' TEXT NOT NULL," + // 13: authentication
                "'LOGIN_LOCAL_TIME' INTEGER," + // 14: loginLocalTime
                "'NICKNAME' TEXT," + // 15: nickName
                "'USERICONURL' TEXT);"); // 16: userIconUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GSUserEntity entity) {
        // The statement is reused for every entity, so the old bindings are cleared first; without
        // this, a null field would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, one more than the Property ordinal: id at ordinal 0 goes
            // to index 1, and userIconUrl at ordinal 16 goes to index 17.
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        String bindPhone = entity.getBindPhone();
        if (bindPhone != null) {
            stmt.bindString(5, bindPhone);
        }
        Integer gender = entity.getGender();
        if (gender != null) {
            // The Integer is unboxed and widened to long; the INTEGER column stores it unchanged.
            stmt.bindLong(6, gender);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(8, postCode);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
        Integer vipGrade = entity.getVipGrade();
        if (vipGrade != null) {
            stmt.bindLong(11, vipGrade);
        }
        String vipGradeRemark = entity.getVipGradeRemark();
        if (vipGradeRemark != null) {
            stmt.bindString(12, vipGradeRemark);
        }
        String signUpDate = entity.getSignUpDate();
        if (signUpDate != null) {
            stmt.bindString(13, signUpDate);
        }
        String authentication = entity.getAuthentication();
        if (authentication != null) {
            // Left unbound when null, so the column gets NULL and the NOT NULL constraint makes
            // SQLite reject the statement.
            stmt.bindString(14, authentication);
        }
        Long loginLocalTime = entity.getLoginLocalTime();
        if (loginLocalTime != null) {
            stmt.bindLong(15, loginLocalTime);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(16, nickName);
        }
        String userIconUrl = entity.getUserIconUrl();
        if (userIconUrl != null) {
            stmt.bindString(17, userIconUrl);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, so callers can tell a missing key from key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected GSUserEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, so column k is read at
        // offset + k; with offset 0, authentication comes from column 13. Each column is tested
        // with isNull first because the primitive getters cannot yield null, so an unset gender or
        // vipGrade would otherwise come back as a number.
        return new GSUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bindPhone
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // postCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // vipGrade
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vipGradeRemark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // signUpDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // authentication
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // loginLocalTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // nickName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // userIconUrl
        );
    }

    @Override
    protected void readEntity(Cursor cursor, GSUserEntity entity, int offset) {
        // Fills an existing object instead of allocating one, using the same offsets and null
        // handling as the method above; every field is overwritten, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPostCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVipGrade(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVipGradeRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSignUpDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAuthentication(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLoginLocalTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setNickName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserIconUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected Long updateKeyAfterInsert(GSUserEntity entity, long rowId) {
        // Writes the row id that SQLite assigned back onto the entity, so a later update or delete
        // of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(GSUserEntity entity) {
        // A null entity and an entity not yet inserted both yield a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on stored entities of this type.
        return true;
    }

}
