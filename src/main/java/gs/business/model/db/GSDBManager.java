/*
 * Opens the app's SQLite database through greenDAO and offers the reads and writes the rest of the
 * code needs: a cached login user, paipai and story records keyed by uuid, a city catalogue, and
 * city and search histories. init builds the single instance. On first run it copies a bundled
 * database from raw resources into place, then opens it and loads the stored user into a cached
 * field. Most writes are handed to daoSession.runInTx as task objects that receive this manager,
 * so each runs in one transaction. In-place data updates of paipai and story rows call the DAO
 * directly. getInstance returns null until init has run.
 */
package gs.business.model.db;

import android.content.Context;
import android.text.TextUtils;

import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;

import de.greenrobot.dao.query.QueryBuilder;

import gs.business.R;
import gs.business.model.GSHomeModel;
import gs.business.model.GSModelDefines;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSStringHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance per process, held in instance and replaced on each init call.
 */
public class GSDBManager {
    private DaoMaster daoMaster;
    DaoSession daoSession;                  //gs sqlite orm
    /**
     * Caches the single row of the user table. Null means no user is stored or none has been
     * loaded yet, and getUser queries again for as long as it stays null.
     */
    GSUserEntity user;                //user

    private static GSDBManager instance;
    private static final String databaseName = "gs.db";

    /**
     * Returns null before init, so init must be called first.
     */
    public static GSDBManager getInstance(){
        return  instance;
    }

    /**
     * Each call builds a new manager and opens the database again, replacing any previous
     * instance.
     */
    public static void init(Context context){
        instance = new GSDBManager(context);
    }

    private GSDBManager(Context context) {
        // Logging of SQL and bound values by greenDAO query builders follows the debug flag.
        QueryBuilder.LOG_SQL = GSModelDefines.debugMode;
        QueryBuilder.LOG_VALUES = GSModelDefines.debugMode;

        File file = null;
        try {
            file = context.getApplicationContext().getDatabasePath(databaseName);
            // The copy happens only when no database file exists yet, so an existing database
            // holding user data is never overwritten by the bundled one.
            if (!file.exists()) {
                InputStream in = context.getResources().openRawResource(R.raw.gs);
                String path = file.getAbsolutePath();
                // Strips the trailing file name to get the parent directory. For
                // ".../databases/gs.db" the 5 characters of "gs.db" are cut, leaving
                // ".../databases/".
                path = path.substring(0, path.length() - databaseName.length());
                File dir = new File(path);
                if (!dir.exists()) {
                    // mkdir creates only the last directory level, and its result is not checked.
                    dir.mkdir();
                }
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                while ((count = in.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                in.close();
            }
        } catch (Exception e) {
            // A failed copy is logged and any partly written file is removed before opening.
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
        }

        // Runs whether the copy succeeded, failed or was skipped.
        DaoMaster.OpenHelper helper = new GSDBOpenHelper(this, context, databaseName, null);
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        // Loads the stored user right after opening, so isLoggedIn can work without a prior
        // getUser call.
        getUser();
    }

    /**
     * True only when a cached user with a non-empty authentication exists and the login session
     * cache reports a status that is neither null nor NonMemberLogin. It reads the field and does
     * not call getUser, so it relies on the constructor or saveUserInfo having filled the cache.
     */
    public boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getAuthentication())
                && CTLoginSessionCache.getInstance(GSContextHolder.context).getLoginStatus() != CTLoginConfig.LoginStatusEnum.NonMemberLogin
                && CTLoginSessionCache.getInstance(GSContextHolder.context).getLoginStatus() != null;
    }

    public GSUserEntity getUser() {
        if (user == null) {
            // greenDAO's unique() returns null for an empty table and throws if more than one row
            // matches.
            user = daoSession.getGSUserEntityDao()
                    .queryBuilder()
                    .build()
                    .unique();
        }
        return user;
    }

    //获取拍拍list
    public List<GSPaiPaiEntity> getPaiPaiList() {
        List<GSPaiPaiEntity> entities = daoSession.getGSPaiPaiEntityDao().queryBuilder().build().list();

        // The query has no ORDER BY, so the list arrives in the order SQLite scans the table and
        // is then reversed in place.
        Collections.reverse(entities);
        return entities;
    }

    //保存拍拍
    public void savePaiPai(String uuid, String data) {
        // Works as an upsert by uuid. A new row goes through an insert task inside a transaction,
        // while an existing row has only its data replaced and is updated directly. If several
        // rows share the uuid, only the first one found changes.
        GSPaiPaiEntity entity = findPaiPai(uuid);

        if (entity == null) {
            daoSession.runInTx(new PaiPaiEntityInsertTask(this, data, uuid));
        } else {
            GSPaiPaiEntityDao dao = daoSession.getGSPaiPaiEntityDao();
            entity.setData(data);
            dao.update(entity);
        }
    }

    //移除拍拍
    public GSPaiPaiEntity removePaiPai(String uuid) {
        // Returns the entity found before the task runs, or null with nothing done when the uuid
        // is unknown.
        GSPaiPaiEntity entity = findPaiPai(uuid);
        if (entity != null) {
            daoSession.runInTx(new PaiPaiEntityUpdateTask(this, entity));
        }
        return entity;
    }


    //find paipai
    public GSPaiPaiEntity findPaiPai(String uuid) {
        List<GSPaiPaiEntity> entities = daoSession.getGSPaiPaiEntityDao().queryBuilder()
                .where(GSPaiPaiEntityDao.Properties.Uuid.eq(uuid))
                .build()
                .list();
        // The first row with that uuid is returned, and any further duplicates are ignored. Null
        // means no match.
        if (entities != null && entities.size() > 0) {
            return entities.get(0);
        }
        return null;

    }

    //remove story
    public GSStoryEntity removeStory(String uuid) {
        // Same pattern as removePaiPai, applied to the story table.
        GSStoryEntity storyEntity = findStory(uuid);
        if (storyEntity != null) {
            daoSession.runInTx(new StoryEntityUpdateTask(this, storyEntity));
        }
        return storyEntity;

    }

    public List<GSStoryEntity> getStoryList() {
        List<GSStoryEntity> entities = daoSession.getGSStoryEntityDao().queryBuilder().build().list();
        // Reversed in place after an unordered read, as in getPaiPaiList.
        Collections.reverse(entities);
        return entities;
    }

    //保存故事
    public void saveStory(String uuid, String data) {
        // Upsert by uuid, the same way savePaiPai works.
        GSStoryEntity entity = findStory(uuid);
        if (entity == null) {
            daoSession.runInTx(new StoryEntityInsertTask(this, data, uuid));
        } else {
            GSStoryEntityDao dao = daoSession.getGSStoryEntityDao();
            entity.setData(data);
            dao.update(entity);
        }

    }

    public void updateUserProfile(String nickName, String userIconUrl) {
        GSUserEntity user = getUser();
        // Nothing happens without a stored user. Arguments that GSStringHelper.isEmpty reports as
        // empty keep the old value, so passing only an icon URL changes just the icon. Both
        // changes land on the cached entity before the refresh task runs.
        if (user != null) {
            if (!GSStringHelper.isEmpty(nickName)) {
                user.setNickName(nickName);
            }
            if (!GSStringHelper.isEmpty(userIconUrl)) {
                user.setUserIconUrl(userIconUrl);
            }
            daoSession.runInTx(new UserEntityRefreshTask(this));
        }
    }

    //保存user
    public void saveUserInfo(UserInfoViewModel viewModel) {
        // Replaces the cached user with a fresh entity, so any field not set below is left at its
        // default instead of keeping the previous user's value.
        user = new GSUserEntity();
        user.setAddress(viewModel.address);
        user.setAuthentication(viewModel.authentication);
        user.setBindPhone(viewModel.bindedMobilePhone);
        user.setBirthday(viewModel.birthday);
        user.setEmail(viewModel.email);
        user.setGender(viewModel.gender);
        user.setName(viewModel.userName);
        user.setUid(viewModel.userID);
        user.setPhone(viewModel.mobilephone);
        user.setPostCode(viewModel.postCode);
        user.setSignUpDate(viewModel.signUpdate);
        user.setVipGrade(viewModel.vipGrade);
        user.setVipGradeRemark(viewModel.vipGradeRemark);
        // Stores the login time in whole seconds: 1700000000123 ms becomes 1700000000.
        user.setLoginLocalTime(System.currentTimeMillis() / 1000);

        user.setNickName(viewModel.nickName);
        // userIconList must not be null. When it has entries, only the first item's value is kept;
        // otherwise the icon URL stays unset.
        if (!viewModel.userIconList.isEmpty()) {
            user.setUserIconUrl(viewModel.userIconList.get(0).itemValue);
        }

        daoSession.runInTx(new UserEntityResetTask(this));
    }

    public void clearUser() {
        // Clearing runs only while isLoggedIn holds, so a stored user with empty authentication or
        // a non-member session is left in place.
        if (isLoggedIn()) {
            daoSession.runInTx(new UserEntityClearTask(this));
        }
    }

    //查询所有城市
    public List<GSCityEntity> getCities(boolean isChina) {
        GSCityEntityDao cityDao = daoSession.getGSCityEntityDao();
        // China rows are those with CountryID up to 1, and the other branch takes every CountryID
        // except 1. Both require Is_default 0, which leaves out rows that saveHomeCity inserts
        // with -1. Results are sorted by first letter.
        if (isChina) {
            return cityDao.queryBuilder()
                    .where(GSCityEntityDao.Properties.CountryID.le(1), GSCityEntityDao.Properties.Is_default.eq(0))
                    .orderAsc(GSCityEntityDao.Properties.FirstLetter)
                    .build()
                    .list();
        } else {
            return cityDao.queryBuilder()
                    .where(GSCityEntityDao.Properties.CountryID.notEq(1), GSCityEntityDao.Properties.Is_default.eq(0))
                    .orderAsc(GSCityEntityDao.Properties.FirstLetter)
                    .build()
                    .list();
        }
    }

    //按城市名称查询
    public List<GSCityEntity> getCitiesByName(String name) {
        // Matches the name exactly, with no partial matching.
        List<GSCityEntity> cities = daoSession.getGSCityEntityDao()
                .queryBuilder()
                .where(GSCityEntityDao.Properties.CityName.eq(name))
                .orderAsc(GSCityEntityDao.Properties.FirstLetter)
                .build()
                .list();
        return cities;
    }

    //按districtid查询
    public GSCityEntity getCityById(Long districtId) {
        List<GSCityEntity> cities = daoSession.getGSCityEntityDao()
                .queryBuilder()
                .where(GSCityEntityDao.Properties.DistrictId.eq(districtId))
                .orderAsc(GSCityEntityDao.Properties.FirstLetter)
                .build()
                .list();
        // Returns the first row for that district id in first-letter order, or null.
        if (cities != null && cities.size() > 0) {
            return cities.get(0);
        }
        return null;
    }

    //按uuid查找故事
    public GSStoryEntity findStory(String uuid) {
        List<GSStoryEntity> entities = daoSession.getGSStoryEntityDao().queryBuilder()
                .where(GSStoryEntityDao.Properties.Uuid.eq(uuid))
                .build()
                .list();
        if (entities != null && entities.size() > 0) {
            return entities.get(0);
        }
        return null;
    }

    //判断是否有存在相同城市名称的城市
    public boolean hasCity(Long districtId) {
        GSCityEntityDao cityDao = daoSession.getGSCityEntityDao();
        // Returns false when the district id is unknown. Otherwise it queries again for a row that
        // has both that city's name and the same district id.
        GSCityEntity existCity = getCityById(districtId);

        if (existCity == null) {
            return false;
        }

        List<GSCityEntity> cities = cityDao.queryBuilder()
                .where(GSCityEntityDao.Properties.CityName.eq(existCity.getCityName()),
                        GSCityEntityDao.Properties.DistrictId.eq(districtId))
                .build()
                .list();
        return cities.size() > 0;
    }

    //查询热门城市
    public List<GSCityEntity> getHotCities(boolean isChina) {
		GSCityEntityDao cityDao = daoSession.getGSCityEntityDao();
		// Uses the same country split as getCities but filters on IsGsHotCity, with no Is_default
		// filter and no ordering.
		if (isChina) {
			return cityDao.queryBuilder()
					.where(GSCityEntityDao.Properties.CountryID.le(1),
							GSCityEntityDao.Properties.IsGsHotCity.eq(true))
					.build()
					.list();
		} else {
			return cityDao.queryBuilder()
					.where(GSCityEntityDao.Properties.CountryID.notEq(1),
							GSCityEntityDao.Properties.IsGsHotCity.eq(true))
					.build()
					.list();
		}
	}

    //查询标记城市
    public List<GSCityEntity> getFlaggedCities(boolean isChina) {
		GSCityEntityDao cityDao = daoSession.getGSCityEntityDao();
		// Same as getHotCities, but filtered on IsGsHotHomeCity.
		if (isChina) {
			return cityDao.queryBuilder()
					.where(GSCityEntityDao.Properties.CountryID.le(1),
							GSCityEntityDao.Properties.IsGsHotHomeCity.eq(true))
					.build()
					.list();
		} else {
			return cityDao.queryBuilder()
					.where(GSCityEntityDao.Properties.CountryID.notEq(1),
							GSCityEntityDao.Properties.IsGsHotHomeCity.eq(true))
					.build()
					.list();
		}
	}

    //保存主页定义的城市
    public void saveHomeCity(GSHomeModel homeModel) {
        if (homeModel != null) {

            GSCityEntity cityEntity = getCityById(homeModel.mDistrictId);

            // A row is written when the district is unknown, or when the stored row is non-default
            // and has an empty English name. For example, a stored row with Is_default -1 and
            // CityEName "" gets a new row saved. A catalogue row with Is_default 0 never triggers
            // a write.
            if (cityEntity == null || (cityEntity.getIs_default() != 0 && TextUtils.isEmpty(cityEntity.getCityEName()))) {
                cityEntity = new GSCityEntity();
                cityEntity.setCityNamePY("");
                cityEntity.setFirstLetter("");
                cityEntity.setCityEName(homeModel.mDistrictEName == null ? "" : homeModel.mDistrictEName);
                cityEntity.setCityName(homeModel.mDistrictName == null ? "" : homeModel.mDistrictName);
                cityEntity.setDistrictId((int) homeModel.mDistrictId);
                // -1 marks the row as added from the home model and keeps it out of getCities.
                cityEntity.setIs_default(-1);
                cityEntity.setIsGsHotCity(false);
                cityEntity.setIsGsHotHomeCity(false);
                if (homeModel.mIsChina) {
                    cityEntity.setCountryID(1);
                } else {
                    // Any value other than 1 puts the city on the non-China side of the country
                    // filters.
                    cityEntity.setCountryID(100000);
                }
                daoSession.runInTx(new CityEntitySaveTask(this, cityEntity));
            }
        }
    }

    //保存history
    public void saveCityHistory(Integer districtId, String cityName, String cityEName, Integer countryID) {
        GSCityHistoryEntity historyEntity = new GSCityHistoryEntity();
        historyEntity.setDistrictId(districtId);
        historyEntity.setCityName(cityName);
        historyEntity.setCityEName(cityEName);

        historyEntity.setCountryID(countryID);

        // An existing entry is matched by district id alone. The new entity is built first, so
        // either task receives it.
        GSCityHistoryEntity existHistory = findCityHistory(districtId);

        if (existHistory != null) {
            daoSession.runInTx(new CityHistoryReplaceTask(this, existHistory, historyEntity));
        } else {
            daoSession.runInTx(new CityHistorySaveTask(this, historyEntity));
        }
    }

    //保存查询history
    public void saveSearchHistory(String keyword) {
        GSSearchHistoryEntity historyEntity = new GSSearchHistoryEntity();
        historyEntity.setKeyword(keyword);

        // Keyword entries are looked up only among rows without a district id, so a city entry
        // that happens to hold the same keyword is not treated as a duplicate.
        GSSearchHistoryEntity existHistory = findSearchHistory(keyword);

        if (existHistory != null) {
            daoSession.runInTx(new SearchHistoryPairReplaceTask(this, existHistory, historyEntity));
        } else {
            daoSession.runInTx(new SearchHistorySaveTask(this, historyEntity));
        }
    }

    public void updateSearchHistory(GSSearchHistoryEntity history) {
        // City entries match on both district id and city name. The new entity copies only those
        // fields plus the keyword, leaving id and countryID unset.
        GSSearchHistoryEntity existHistory = findSearchHistoryEntry(history);

        GSSearchHistoryEntity historyEntity = new GSSearchHistoryEntity();
        historyEntity.setDistrictId(history.getDistrictId());
        historyEntity.setCityName(history.getCityName());
        historyEntity.setCityEName(history.getCityEName());
        historyEntity.setKeyword(history.getKeyword());

        if (existHistory != null) {
            daoSession.runInTx(new SearchHistoryPairRewriteTask(this, existHistory, historyEntity));
        } else {
            daoSession.runInTx(new SearchHistoryStoreTask(this, historyEntity));
        }
    }

    //查询搜索emtries
    public List<GSSearchHistoryEntity> getSearchHistory() {
        // Returns keyword entries, highest id first.
        return daoSession.getGSSearchHistoryEntityDao()
                .queryBuilder()
                .where(GSSearchHistoryEntityDao.Properties.Keyword.isNotNull())
                .orderDesc(GSSearchHistoryEntityDao.Properties.Id)
                .build()
                .list();
    }

    public List<GSSearchHistoryEntity> getSearchHistorySorted() {
        // Returns city entries, which are rows with no keyword but with a district id, highest id
        // first.
        return daoSession.getGSSearchHistoryEntityDao()
                .queryBuilder()
                .where(GSSearchHistoryEntityDao.Properties.Keyword.isNull(), GSSearchHistoryEntityDao.Properties.DistrictId.isNotNull())
                .orderDesc(GSSearchHistoryEntityDao.Properties.Id)
                .build()
                .list();
    }

    //清楚搜搜history
    public void clearSearchHistory() {
        // Deletes every row, keyword and city entries alike, without going through runInTx.
        daoSession.getGSSearchHistoryEntityDao().deleteAll();
    }

    /**
     * Entries come highest id first.
     */
    public List<GSCityHistoryEntity> getCityHistory() {
        // greenDAO answers an empty read with Collections.EMPTY_LIST; callers take an ArrayList
        return new ArrayList<GSCityHistoryEntity>(daoSession.getGSCityHistoryEntityDao()
                .queryBuilder()
                .orderDesc(GSCityHistoryEntityDao.Properties.Id)
                .build()
                .list());
    }

    private GSCityHistoryEntity findCityHistory(Integer districtId) {
        List<GSCityHistoryEntity> histories = daoSession.getGSCityHistoryEntityDao()
                .queryBuilder()
                .where(GSCityHistoryEntityDao.Properties.DistrictId.eq(districtId))
                .build()
                .list();
        // Returns the first row with that district id, or null.
        if (histories != null && histories.size() > 0) {
            return histories.get(0);
        }
        return null;
    }

    private GSSearchHistoryEntity findSearchHistory(String keyword) {
        List<GSSearchHistoryEntity> histories = daoSession.getGSSearchHistoryEntityDao()
                .queryBuilder()
                .where(GSSearchHistoryEntityDao.Properties.Keyword.eq(keyword), GSSearchHistoryEntityDao.Properties.DistrictId.isNull())
                .build()
                .list();
        if (histories != null && histories.size() > 0) {
            return histories.get(0);
        }
        return null;
    }

    private GSSearchHistoryEntity findSearchHistoryEntry(GSSearchHistoryEntity entity) {
        // A row matches only when both its district id and its city name equal the given entity's.
        List<GSSearchHistoryEntity> histories = daoSession.getGSSearchHistoryEntityDao()
                .queryBuilder()
                .where(GSSearchHistoryEntityDao.Properties.DistrictId.eq(entity.getDistrictId()), GSSearchHistoryEntityDao.Properties.CityName.eq(entity.getCityName()))
                .build()
                .list();
        if (histories != null && histories.size() > 0) {
            return histories.get(0);
        }
        return null;
    }

}
