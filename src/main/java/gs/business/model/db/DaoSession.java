/*
 * Per-session holder of the six entity DAOs. The constructor clones each shared DaoConfig from
 * DaoMaster's map and gives each clone its own identity scope of the requested type. It then
 * builds a DAO on each clone and registers it under its entity class. Table metadata is shared
 * between sessions, but each session gets its own entity cache. Callers reach the DAOs through the
 * getters and can empty every cache at once with clearAllCaches.
 */
package gs.business.model.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final DaoConfig userDaoConfig;
	private final DaoConfig cityDaoConfig;
	private final DaoConfig cityHistoryDaoConfig;
	private final DaoConfig searchHistoryDaoConfig;
	private final DaoConfig storyDaoConfig;
	private final DaoConfig paiPaiDaoConfig;

	private final GSUserEntityDao userDao;
	private final GSCityEntityDao cityDao;
	private final GSCityHistoryEntityDao cityHistoryDao;
	private final GSSearchHistoryEntityDao searchHistoryDao;
	private final GSStoryEntityDao storyDao;
	private final GSPaiPaiEntityDao paiPaiDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning before initIdentityScope keeps the scope private to this session; scoping the
		// shared config would give every session one cache. A missing map entry makes this line
		// throw NullPointerException.
		userDaoConfig = daoConfigMap.get(GSUserEntityDao.class).clone();
		userDaoConfig.initIdentityScope(type);

		cityDaoConfig = daoConfigMap.get(GSCityEntityDao.class).clone();
		cityDaoConfig.initIdentityScope(type);

		cityHistoryDaoConfig = daoConfigMap.get(GSCityHistoryEntityDao.class)
				.clone();
		cityHistoryDaoConfig.initIdentityScope(type);

		searchHistoryDaoConfig = daoConfigMap
				.get(GSSearchHistoryEntityDao.class).clone();
		searchHistoryDaoConfig.initIdentityScope(type);

		storyDaoConfig = daoConfigMap.get(GSStoryEntityDao.class).clone();
		storyDaoConfig.initIdentityScope(type);

		paiPaiDaoConfig = daoConfigMap.get(GSPaiPaiEntityDao.class).clone();
		paiPaiDaoConfig.initIdentityScope(type);

		// Each DAO is built only after its config has been cloned and scoped, because the DAO
		// takes that config, identity scope included, at construction.
		userDao = new GSUserEntityDao(userDaoConfig, this);
		cityDao = new GSCityEntityDao(cityDaoConfig, this);
		cityHistoryDao = new GSCityHistoryEntityDao(cityHistoryDaoConfig, this);
		searchHistoryDao = new GSSearchHistoryEntityDao(
				searchHistoryDaoConfig, this);
		storyDao = new GSStoryEntityDao(storyDaoConfig, this);
		paiPaiDao = new GSPaiPaiEntityDao(paiPaiDaoConfig, this);

		// registerDao maps each entity class to its DAO, so AbstractDaoSession's entity-based
		// methods can find the right DAO from an object's class.
		registerDao(GSUserEntity.class, userDao);
		registerDao(GSCityEntity.class, cityDao);
		registerDao(GSCityHistoryEntity.class, cityHistoryDao);
		registerDao(GSSearchHistoryEntity.class, searchHistoryDao);
		registerDao(GSStoryEntity.class, storyDao);
		registerDao(GSPaiPaiEntity.class, paiPaiDao);

	}

	/**
	 * Clears each session-local identity scope, so later loads build fresh entity objects instead
	 * of returning cached ones; database rows are not touched.
	 */
	public void clearAllCaches() {
		userDaoConfig.getIdentityScope().clear();
		cityDaoConfig.getIdentityScope().clear();
		cityHistoryDaoConfig.getIdentityScope().clear();
		searchHistoryDaoConfig.getIdentityScope().clear();
		storyDaoConfig.getIdentityScope().clear();
		paiPaiDaoConfig.getIdentityScope().clear();
	}

	/**
	 * Each getter returns the same DAO instance for the whole life of the session.
	 */
	public GSUserEntityDao getGSUserEntityDao() {
		return userDao;
	}

	public GSCityEntityDao getGSCityEntityDao() {
		return cityDao;
	}

	public GSCityHistoryEntityDao getGSCityHistoryEntityDao() {
		return cityHistoryDao;
	}

	public GSSearchHistoryEntityDao getGSSearchHistoryEntityDao() {
		return searchHistoryDao;
	}

	public GSStoryEntityDao getGSStoryEntityDao() {
		return storyDao;
	}

	public GSPaiPaiEntityDao getGSPaiPaiEntityDao() {
		return paiPaiDao;
	}

}
