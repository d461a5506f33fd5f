/*
 * Keeps one database session for the app and wraps the reads and writes of the user, cities, city
 * history and search history. init must run before getInstance, which returns null until then. The
 * constructor copies the bundled gs database from the raw resources on first run, opens it through
 * GSOpenHelper, builds the DaoSession every method uses and loads the stored user into the user
 * field. Writes go to task objects run inside daoSession.runInTx, reads build greenDAO queries
 * directly, and each history save first looks for an existing row to choose between an insert task
 * and an update task.
 */
package com.android.ctrip.gs.model.db;

import android.content.Context;
import android.text.TextUtils;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.model.GSModelDefines;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeModel;

import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class GSDBManager {

	/**
	 * Set only by init; each call to init replaces it with a new manager that opens the database
	 * again.
	 */
	private static GSDBManager instance;

	DaoSession daoSession;
	private DaoMaster daoMaster;

	private final static String DATABASE_NAME = "gs.db";

	GSUserEntity user;

	public static GSDBManager getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance = new GSDBManager(context);

	}

	private GSDBManager(Context context) {

		// These are static flags, so the SQL and bound values of every QueryBuilder in the process
		// are logged only when GSModelDefines.DEBUG is set.
		de.greenrobot.dao.query.QueryBuilder.LOG_SQL = GSModelDefines.DEBUG;
		de.greenrobot.dao.query.QueryBuilder.LOG_VALUES = GSModelDefines.DEBUG;

		File dbFile = null;
		try {
			dbFile = context.getApplicationContext().getDatabasePath(DATABASE_NAME);
			// The bundled copy is used only when no gs.db exists yet; an existing file is never
			// overwritten.
			if(!dbFile.exists()) {
				InputStream is = context.getResources().openRawResource(R.raw.gs);	
				String databasePath = dbFile.getAbsolutePath();
				// Strips the file name to get the folder, e.g. .../databases/gs.db becomes
				// .../databases/. That folder must exist before FileOutputStream can create the
				// file.
				databasePath = databasePath.substring(0, databasePath.length() - DATABASE_NAME.length());  
				File file = new File(databasePath);  
				//判断文件目录是否存在  
				if (!file.exists()) {  
				file.mkdir();  
				}  	
				FileOutputStream fos = new FileOutputStream(dbFile);  
				byte[] buffer = new byte[1024];  
				int count = 0;
			while((count = is.read(buffer)) > 0) {
			fos.write(buffer, 0, count);
			}
			fos.flush();  
			fos.close();  
			is.close();  
			}
			} catch (Exception e) {  
			// A failed copy is printed and any partly written file is removed. The helper below
			// then creates gs.db.
			e.printStackTrace();
			if (dbFile != null) {
				dbFile.delete();
			}
			}
		
		DaoMaster.OpenHelper helper = new GSOpenHelper(this, context, DATABASE_NAME, null);
		daoMaster = new DaoMaster(helper.getWritableDatabase());
		daoSession = daoMaster.newSession();

		getUser();
	}

	public boolean isLoggedIn() {
		// A stored user whose authentication is null or empty counts as logged out.
		return user != null && !TextUtils.isEmpty(user.getAuthentication());
	}

	public GSUserEntity getUser() {
		// Queries only while the cache is empty; unique() gives null for an empty table and fails
		// if the table holds more than one row.
		if(user == null) {
			user = (GSUserEntity) daoSession.getGSUserEntityDao().queryBuilder()
					.build().unique();
		}
		return user;
	}

	public void saveUser(UserInfoViewModel userInfoViewModel) {
		// The cache is replaced before the transaction, so it already holds the new data if the
		// write throws.
		user = new GSUserEntity();
		user.setAddress(userInfoViewModel.address);
		user.setAuthentication(userInfoViewModel.authentication);
		user.setBindedMobilePhone(userInfoViewModel.bindedMobilePhone);
		user.setBirthday(userInfoViewModel.birthday);
		user.setEmail(userInfoViewModel.email);
		user.setGender(userInfoViewModel.gender);
		user.setUserName(userInfoViewModel.userName);
		user.setUserId(userInfoViewModel.userID);
		user.setMobilePhone(userInfoViewModel.mobilephone);
		user.setPostCode(userInfoViewModel.postCode);
		user.setSignUpdate(userInfoViewModel.signUpdate);
		user.setVipGrade(userInfoViewModel.vipGrade);
		user.setVipGradeRemark(userInfoViewModel.vipGradeRemark);
		// Stored in seconds since the epoch, e.g. 1,700,000,000,000 ms is stored as 1,700,000,000.
		user.setUpdateTime(System.currentTimeMillis() / 1000);
		user.setNickName(userInfoViewModel.nickName);
		// userIconList must not be null; when it is empty the avatar stays null.
		if(!userInfoViewModel.userIconList.isEmpty()) {
			user.setAvatar(userInfoViewModel.userIconList.get(0).itemValue);
		}

		daoSession.runInTx(new SaveUserTask(this));

	}

	public void deleteUser() {
		if(isLoggedIn()) {
			daoSession.runInTx(new DeleteUserTask(this));
		}
	}

	public List<GSCityEntity> getCityList(boolean isDomestic) {
		GSCityEntityDao cDao = daoSession.getGSCityEntityDao();
		// Domestic means countryId at most 1 and foreign means countryId other than 1. Both keep
		// only rows with isDefault 0, sorted by firstLetter, so rows with isDefault -1, as built
		// by saveCityFromHomeModel, never appear here.
		return (isDomestic
				? cDao.queryBuilder()
				.where(GSCityEntityDao.Properties.countryId.le(1), 
						GSCityEntityDao.Properties.isDefault.eq(0))
						.orderAsc(GSCityEntityDao.Properties.firstLetter)
						.build()
						: cDao.queryBuilder()
						.where(GSCityEntityDao.Properties.countryId.notEq(1), 
								GSCityEntityDao.Properties.isDefault.eq(0))
								.orderAsc(GSCityEntityDao.Properties.firstLetter)
								.build()
				).list();
	}

	public List<GSCityEntity> searchCities(String s) {
		GSCityEntityDao cDao = daoSession.getGSCityEntityDao();
		// The argument goes to LIKE unchanged, so callers add their own % wildcards; without them
		// only whole names match.
		return cDao.queryBuilder()
				.where(GSCityEntityDao.Properties.cityName.like(s))
				.orderAsc(GSCityEntityDao.Properties.firstLetter)
				.build()
				.list();
	}

	public GSCityEntity getCityById(Long cityId) {
		GSCityEntityDao cDao = daoSession.getGSCityEntityDao();
		// Several rows may share a district id; the first by firstLetter is returned, or null when
		// none match.
		List<GSCityEntity> lst = cDao.queryBuilder()
				.where(GSCityEntityDao.Properties.districtId.eq(cityId))
				.orderAsc(GSCityEntityDao.Properties.firstLetter)
				.build()
				.list();
		return ((lst == null || lst.size() <= 0) ? null : lst.get(0));
	}

	public boolean hasOtherCityInCountry(Long key) {
		GSCityEntityDao cDao = daoSession.getGSCityEntityDao();
		GSCityEntity entity = getCityById(key);
		// False when the city is unknown; otherwise true if any other row has the same countryName
		// and a different district id.
		return (entity != null && cDao.queryBuilder()
				.where(GSCityEntityDao.Properties.countryName.eq((Object) entity.getCountryName()), GSCityEntityDao.Properties.districtId.notEq(key))
				.build()
				.list()
				.size() > 0);
	}

	public List<GSCityEntity> getHotCities(boolean isDomestic) {
		GSCityEntityDao cDao = daoSession.getGSCityEntityDao();
		// Uses the same domestic and foreign split as getCityList, but filters by isGsHotCity
		// instead of isDefault and has no ORDER BY, so the order is whatever SQLite returns.
		return (isDomestic
				? cDao.queryBuilder()
				.where(GSCityEntityDao.Properties.countryId.le(1), 
						GSCityEntityDao.Properties.isGsHotCity.eq(true))
						.build()
						: cDao.queryBuilder()
						.where(GSCityEntityDao.Properties.countryId.notEq(1), 
								GSCityEntityDao.Properties.isGsHotCity.eq(true))
								.build()
				).list();
	}

	public List<GSCityEntity> getRecommendedCities(boolean isDomestic) {
		GSCityEntityDao cDao = daoSession.getGSCityEntityDao();
		return (isDomestic
				? cDao.queryBuilder()
				.where(GSCityEntityDao.Properties.countryId.le(1), 
						GSCityEntityDao.Properties.isGsHotHomeCity.eq(true))
						.build()
						: cDao.queryBuilder()
						.where(GSCityEntityDao.Properties.countryId.notEq(1), 
								GSCityEntityDao.Properties.isGsHotHomeCity.eq(true))
								.build()
				).list();
	}

	public void saveCityFromHomeModel(GSHomeModel model) {
		if(model != null) {
			GSCityEntity entity = getCityById(model.cityId);
			// A row is written only when the city is unknown, or when the stored row has a nonzero
			// isDefault and an empty English name. A stored row with isDefault 0 is left as is.
			if(entity == null || (entity.getIsDefault() != 0 && TextUtils.isEmpty(entity.getCityEName()))) {
				entity = new GSCityEntity();
				entity.setCityNamePY("");
				entity.setFirstLetter("");
				entity.setCityEName(model.englishName != null ? model.englishName : "");
				entity.setCityName(model.name != null ? model.name : "");
				// The long cityId is narrowed to int, so values beyond the int range wrap.
				entity.setDistrictId((int) model.cityId);
				entity.setIsDefault(-1);
				entity.setIsGsHotCity(false);
				entity.setIsGsHotHomeCity(false);
				// countryId 1 falls in the domestic branch of the city queries; 100000 is neither
				// 1 nor below it, so it falls only in the foreign branch.
				if(model.selected) {
					entity.setCountryId(1);
				} else {
					entity.setCountryId(100000);
				} 

				daoSession.runInTx(new SaveCityTask(this, entity));
			}
		}
	}

	public void saveCityHistory(Integer districtId, String cityName, String cityEName, Integer countryId) {

		GSCityHistoryEntity entity = new GSCityHistoryEntity();
		entity.setCityId(districtId);
		entity.setCityName(cityName);
		entity.setCityEName(cityEName);
		entity.setType(countryId);
		// An existing row for the district is handed with the new data to the update task, so
		// saving the same district twice does not go through the insert task.
		GSCityHistoryEntity query = findCityHistory(districtId);
		if(query == null) {
			daoSession.runInTx(new InsertCityHistoryTask(this, entity));
		} else {
			daoSession.runInTx(new UpdateCityHistoryTask(this, query, entity));
		}
	}

	public void saveSearchKeyword(String keyword) {
		GSSearchHistoryEntity entity = new GSSearchHistoryEntity();
		entity.setKeyword(keyword);

		// Keyword rows have no district. The lookup requires a NULL district so that a district
		// row with the same keyword is not matched.
		GSSearchHistoryEntity query = findSearchHistoryByKeyword(keyword);
		if(query == null) {
			daoSession.runInTx(new InsertKeywordHistoryTask(this, entity));
		} else {
			daoSession.runInTx(new UpdateKeywordHistoryTask(this, query, entity));
		}
	}

	public void saveSearchHistory(GSSearchHistoryEntity insert) {
		// Rows are matched by district id alone, so a new keyword for the same district reuses
		// that row; countryId is not copied.
		GSSearchHistoryEntity query = findSearchHistoryByDistrict(insert);
		GSSearchHistoryEntity entity = new GSSearchHistoryEntity();
		entity.setDistrictId(insert.getDistrictId());
		entity.setCityName(insert.getCityName());
		entity.setCityEName(insert.getCityEName());
		entity.setKeyword(insert.getKeyword());

		if(query == null) {
			daoSession.runInTx(new InsertSearchHistoryEntityTask(this, entity));
		} else {
			daoSession.runInTx(new UpdateSearchHistoryEntityTask(this, query, entity));
		}
	}

	public List<GSSearchHistoryEntity> getSearchHistories() {
		GSSearchHistoryEntityDao shDao = daoSession.getGSSearchHistoryEntityDao();
		return shDao.queryBuilder()
				.where(GSSearchHistoryEntityDao.Properties.keyword.isNotNull())
				.orderDesc(GSSearchHistoryEntityDao.Properties.id) // order by
				.build()
				.list();
	}

	public List<GSSearchHistoryEntity> getSortedSearchHistories() {
		GSSearchHistoryEntityDao shDao = daoSession.getGSSearchHistoryEntityDao();
		return shDao.queryBuilder()
				.where(GSSearchHistoryEntityDao.Properties.keyword.isNull(),
						GSSearchHistoryEntityDao.Properties.districtId.isNotNull())
						.orderDesc(GSSearchHistoryEntityDao.Properties.id) // order by
						.build()
						.list();
	}

	public void clearSearchHistories() {
		GSSearchHistoryEntityDao shDao = daoSession.getGSSearchHistoryEntityDao();
		// Removes keyword and district rows alike.
		shDao.deleteAll();
	}

	public List<GSCityHistoryEntity> getCityHistories() {
		GSCityHistoryEntityDao chDao = daoSession.getGSCityHistoryEntityDao();
		return chDao.queryBuilder()
				.orderDesc(GSCityHistoryEntityDao.Properties.id) // order by
				.build()
				.list();
	}

	private GSCityHistoryEntity findCityHistory(Integer districtId) {
		GSCityHistoryEntityDao hDao = daoSession.getGSCityHistoryEntityDao();
		List<GSCityHistoryEntity> list = hDao.queryBuilder()
				.where(GSCityHistoryEntityDao.Properties.districtId.eq(districtId))
				.build()
				.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	private GSSearchHistoryEntity findSearchHistoryByKeyword(String keyword) {
		GSSearchHistoryEntityDao shDao = daoSession.getGSSearchHistoryEntityDao();
		List<GSSearchHistoryEntity> list = shDao.queryBuilder()
				.where(GSSearchHistoryEntityDao.Properties.keyword.eq((Object) keyword), GSSearchHistoryEntityDao.Properties.districtId.isNull())
				.build()
				.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	private GSSearchHistoryEntity findSearchHistoryByDistrict(GSSearchHistoryEntity insert) {
		GSSearchHistoryEntityDao shDao = daoSession.getGSSearchHistoryEntityDao();
		List<GSSearchHistoryEntity> list = shDao.queryBuilder()
				.where(GSSearchHistoryEntityDao.Properties.districtId.eq(insert.getDistrictId()))
				.build()
				.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

}
