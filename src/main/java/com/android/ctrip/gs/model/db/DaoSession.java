/*
 * Per-session holder of the four DAOs. For each DAO it clones the shared DaoConfig from DaoMaster,
 * gives the copy an identity scope of the requested type, builds the DAO on it and registers it
 * under its entity class. Because the configs are cloned, each session keeps its own entity cache,
 * and clearDataCaches affects only this session.
 */
package com.android.ctrip.gs.model.db;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig cityEntityDaoConfig;
    private final DaoConfig cityHistoryEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;

    private final GSUserEntityDao userEntityDao;
    private final GSCityEntityDao cityEntityDao;
    private final GSCityHistoryEntityDao cityHistoryEntityDao;
    private final GSSearchHistoryEntityDao searchHistoryEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // A DAO class missing from the map makes get return null and clone throw;
        // initIdentityScope then sets up a scope of the given type on this session's copy only.
        userEntityDaoConfig = daoConfigMap.get(GSUserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        cityEntityDaoConfig = daoConfigMap.get(GSCityEntityDao.class).clone();
        cityEntityDaoConfig.initIdentityScope(type);

        cityHistoryEntityDaoConfig = daoConfigMap.get(GSCityHistoryEntityDao.class).clone();
        cityHistoryEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(GSSearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are scoped, so each uses this session's cache.
        userEntityDao = new GSUserEntityDao(userEntityDaoConfig, this);
        cityEntityDao = new GSCityEntityDao(cityEntityDaoConfig, this);
        cityHistoryEntityDao = new GSCityHistoryEntityDao(cityHistoryEntityDaoConfig, this);
        searchHistoryEntityDao = new GSSearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);

        // Registration lets the generic AbstractDaoSession methods find the right DAO from an
        // entity's class.
        registerDao(GSUserEntity.class, userEntityDao);
        registerDao(GSCityEntity.class, cityEntityDao);
        registerDao(GSCityHistoryEntity.class, cityHistoryEntityDao);
        registerDao(GSSearchHistoryEntity.class, searchHistoryEntityDao);
    }
    
    public void clearDataCaches(){
        // Clears cached entity objects, not table rows, so later loads build fresh objects from
        // the database.
        userEntityDaoConfig.getIdentityScope().clear();
        cityEntityDaoConfig.getIdentityScope().clear();
        cityHistoryEntityDaoConfig.getIdentityScope().clear();
        searchHistoryEntityDaoConfig.getIdentityScope().clear();
    }

    public GSUserEntityDao getGSUserEntityDao() {
        return userEntityDao;
    }

    public GSCityEntityDao getGSCityEntityDao() {
        return cityEntityDao;
    }

    public GSCityHistoryEntityDao getGSCityHistoryEntityDao() {
        return cityHistoryEntityDao;
    }

    public GSSearchHistoryEntityDao getGSSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

}
