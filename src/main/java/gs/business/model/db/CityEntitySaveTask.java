package gs.business.model.db;

/**
 * Stores a city the home page defined (saveHomeCity). Run by GSDBManager in a transaction of its session.
 */
class CityEntitySaveTask implements Runnable {
    final GSDBManager manager;
    final GSCityEntity city;

    CityEntitySaveTask(GSDBManager manager, GSCityEntity city) {
        this.manager = manager;
        this.city = city;
    }

    @Override
    public void run() {
        manager.daoSession.getGSCityEntityDao().insert(city);
    }
}
