package com.android.ctrip.gs.model.db;

import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends c_2 {

    private final a.a.a.c.a_2 userEntityDaoConfig;
    private final a.a.a.c.a_2 cityEntityDaoConfig;
    private final a.a.a.c.a_2 cityHistoryEntityDaoConfig;
    private final a.a.a.c.a_2 searchHistoryEntityDaoConfig;

    private final GSUserEntityDao userEntityDao;
    private final GSCityEntityDao cityEntityDao;
    private final GSCityHistoryEntityDao cityHistoryEntityDao;
    private final GSSearchHistoryEntityDao searchHistoryEntityDao;

    /**
     * Every one of the four DAO classes must have an entry in daoConfigMap.
     */
    public DaoSession(SQLiteDatabase db, a.a.a.b.d type, Map<Class<? extends a.a.a.a_2<?, ?>>, a.a.a.c.a_2> daoConfigMap) {
        super(db);

        // If the map has no entry for this class, get returns null and the constructor throws
        // NullPointerException.
        userEntityDaoConfig = daoConfigMap.get(GSUserEntityDao.class).a();
        userEntityDaoConfig.a(type);

        cityEntityDaoConfig = daoConfigMap.get(GSCityEntityDao.class).a();
        cityEntityDaoConfig.a(type);

        cityHistoryEntityDaoConfig = daoConfigMap.get(GSCityHistoryEntityDao.class).a();
        cityHistoryEntityDaoConfig.a(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(GSSearchHistoryEntityDao.class).a();
        searchHistoryEntityDaoConfig.a(type);

        // Each DAO receives this session, so the DAOs are created only after their configs have
        // been set up above.
        userEntityDao = new GSUserEntityDao(userEntityDaoConfig, this);
        cityEntityDao = new GSCityEntityDao(cityEntityDaoConfig, this);
        cityHistoryEntityDao = new GSCityHistoryEntityDao(cityHistoryEntityDaoConfig, this);
        searchHistoryEntityDao = new GSSearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);

        a(GSUserEntity.class, userEntityDao);
        a(GSCityEntity.class, cityEntityDao);
        a(GSCityHistoryEntity.class, cityHistoryEntityDao);
        a(GSSearchHistoryEntity.class, searchHistoryEntityDao);
    }
    
    public void clearDataCaches(){
        userEntityDaoConfig.b().a();
        cityEntityDaoConfig.b().a();
        cityHistoryEntityDaoConfig.b().a();
        searchHistoryEntityDaoConfig.b().a();
    }

    /**
     * These getters return the same DAO instance on every call, because the fields are final and
     * set once in the constructor.
     */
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
