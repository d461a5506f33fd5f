/*
 * Maps GSUserEntity objects to rows of the SQLite table gs_user and back, as a greenDAO
 * AbstractDao keyed by a Long id. The Properties ordinals, the column order in createTable, the
 * bind indexes in bindValues and the cursor offsets in both readEntity methods all describe the
 * same 17 columns in the same order. greenDAO calls bindValues when writing, readEntity and
 * readKey when loading, and updateKeyAfterInsert after an insert. Because everything is
 * positional, adding or reordering a column means changing all four places together.
 */
package com.android.ctrip.gs.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class GSUserEntityDao extends de.greenrobot.dao.AbstractDao<GSUserEntity, Long> {

	/**
	 * Column metadata for query building. Each ordinal equals the column's position in createTable
	 * and its cursor offset, and is one less than its bind index. Only id is flagged as the
	 * primary key, mapped to the _id column.
	 */
	public static class Properties {
		public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0,
				Long.class, "id", true, "_id");
		public final static de.greenrobot.dao.Property uid = new de.greenrobot.dao.Property(1,
				String.class, "uid", false, "UID");
		public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(2,
				String.class, "name", false, "NAME");
		public final static de.greenrobot.dao.Property phone = new de.greenrobot.dao.Property(3,
				String.class, "phone", false, "PHONE");
		public final static de.greenrobot.dao.Property bindPhone = new de.greenrobot.dao.Property(4,
				String.class, "bindPhone", false, "BIND_PHONE");
		public final static de.greenrobot.dao.Property gender = new de.greenrobot.dao.Property(5,
				Integer.class, "gender", false, "GENDER");
		public final static de.greenrobot.dao.Property address = new de.greenrobot.dao.Property(6,
				String.class, "address", false, "ADDRESS");
		public final static de.greenrobot.dao.Property postCode = new de.greenrobot.dao.Property(7,
				String.class, "postCode", false, "POST_CODE");
		public final static de.greenrobot.dao.Property birthday = new de.greenrobot.dao.Property(8,
				String.class, "birthday", false, "BIRTHDAY");
		public final static de.greenrobot.dao.Property email = new de.greenrobot.dao.Property(9,
				String.class, "email", false, "EMAIL");
		public final static de.greenrobot.dao.Property vipGrade = new de.greenrobot.dao.Property(10,
				Integer.class, "vipGrade", false, "VIP_GRADE");
		public final static de.greenrobot.dao.Property vipGradeRemark = new de.greenrobot.dao.Property(11,
				String.class, "vipGradeRemark", false, "VIP_GRADE_REMARK");
		public final static de.greenrobot.dao.Property signUpDate = new de.greenrobot.dao.Property(12,
				String.class, "signUpDate", false, "SIGN_UP_DATE");
		public final static de.greenrobot.dao.Property authentication = new de.greenrobot.dao.Property(13,
				String.class, "authentication", false, "AUTHENTICATION");
		public final static de.greenrobot.dao.Property loginLocalTime = new de.greenrobot.dao.Property(14,
				Long.class, "loginLocalTime", false, "LOGIN_LOCAL_TIME");
		/**
		 * Unlike the other camelCase fields, this column name has no underscore (NICKNAME, and
		 * USERICONURL below), so raw SQL must use these exact names.
		 */
		public final static de.greenrobot.dao.Property nickName = new de.greenrobot.dao.Property(15,
				String.class, "nickName", false, "NICKNAME");
		public final static de.greenrobot.dao.Property userIconUrl = new de.greenrobot.dao.Property(16,
				String.class, "userIconUrl", false, "USERICONURL");
	};

	/**
	 * Must match the literal table name used in createTable and dropTable, which do not read this
	 * constant.
	 */
	public final static String TABLENAME = "gs_user";

	public GSUserEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
		super(config);
	}

	/**
	 * Session-aware constructor, which greenDAO uses when the DAO belongs to a DaoSession.
	 */
	public GSUserEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS 'gs_user' (", so
	 * calling it on an existing table does nothing. With false it fails if the table exists.
	 * AUTHENTICATION is the only NOT NULL column.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'gs_user' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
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
				"'AUTHENTICATION' TEXT NOT NULL ," + // 13: authentication
				"'LOGIN_LOCAL_TIME' INTEGER," + // 14: loginLocalTime
				"'NICKNAME' TEXT," + // 15: nickName
				"'USERICONURL' TEXT);"); // 16: userIconUrl
	}

	/**
	 * With ifExists false, dropping a missing table makes execSQL throw.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'gs_user'";
		db.execSQL(sql);
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected void bindValues(SQLiteStatement stmt, GSUserEntity entity) {
		// The statement is reused between rows, and null fields below are skipped rather than
		// bound. Clearing first makes every skipped parameter NULL instead of a value left over
		// from the previous entity.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// SQLite parameters are 1-based, so index = Properties ordinal + 1. When id is null,
			// _id stays NULL and SQLite, treating INTEGER PRIMARY KEY as the rowid, assigns one.
			stmt.bindLong(1, id);
		}

		String uid = entity.getUserId();
		if (uid != null) {
			stmt.bindString(2, uid);
		}

		String name = entity.getUserName();
		if (name != null) {
			stmt.bindString(3, name);
		}

		String phone = entity.getMobilePhone();
		if (phone != null) {
			stmt.bindString(4, phone);
		}

		String bindPhone = entity.getBindedMobilePhone();
		if (bindPhone != null) {
			stmt.bindString(5, bindPhone);
		}

		Integer gender = entity.getGender();
		if (gender != null) {
			// The Integer is unboxed and widened to long, because SQLite stores INTEGER columns
			// through bindLong.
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

		// The entity's getSignUpdate value goes to the SIGN_UP_DATE column.
		String signUp = entity.getSignUpdate();
		if (signUp != null) {
			stmt.bindString(13, signUp);
		}
		// Bound with no null check, matching the NOT NULL column. bindString rejects a null value,
		// so the entity must carry a non-null authentication before insert or update.
		stmt.bindString(14, entity.getAuthentication());

		// The entity's update time is stored in the LOGIN_LOCAL_TIME column.
		Long loginLocalTime = entity.getUpdateTime();
		if (loginLocalTime != null) {
			stmt.bindLong(15, loginLocalTime);
		}

		String nickName = entity.getNickName();
		if (nickName != null) {
			stmt.bindString(16, nickName);
		}

		// The avatar getter feeds the USERICONURL column.
		String userIconUrl = entity.getAvatar();
		if (userIconUrl != null) {
			stmt.bindString(17, userIconUrl);
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Returning true lets greenDAO run update and refresh operations for this entity.
		return true;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the first column of the row block that begins at offset. It returns null when
		// _id is NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public GSUserEntity readEntity(Cursor cursor, int offset) {
		// Builds a new entity from 17 consecutive columns starting at offset, so a query may place
		// other columns before them. The constructor arguments must follow the table's column
		// order. Each column maps SQL NULL to a Java null, except authentication, which is read
		// with no isNull check because its column is NOT NULL.
		GSUserEntity entity = new GSUserEntity( //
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
				cursor.getString(offset + 13), // authentication
				cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // loginLocalTime
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // nickName
				cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // userIconUrl
		);
		return entity;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public void readEntity(Cursor cursor, GSUserEntity entity, int offset) {
		// Refreshes an existing instance in place with the same positional mapping as the
		// constructor variant, so callers keep their object reference.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setMobilePhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setBindedMobilePhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
		entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setPostCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setVipGrade(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
		entity.setVipGradeRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setSignUpdate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		// Read directly, relying on the column's NOT NULL constraint.
		entity.setAuthentication(cursor.getString(offset + 13));
		entity.setUpdateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
		entity.setNickName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setAvatar(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected Long updateKeyAfterInsert(GSUserEntity entity, long rowId) {
		// Writes the rowid that SQLite assigned back into the entity. Because _id aliases the
		// rowid, that is the primary key, and later updates and deletes of this object target the
		// new row.
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public Long getKey(GSUserEntity entity) {
		// A null entity or an entity that has never been inserted both give a null key.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}
}
