package gs.business.model.db;

/**
 * Adds a city to the city history. Run by GSDBManager in a transaction of its session.
 */
class CityHistorySaveTask implements Runnable {
    final GSDBManager manager;
    final GSCityHistoryEntity history;

    CityHistorySaveTask(GSDBManager manager, GSCityHistoryEntity history) {
        this.manager = manager;
        this.history = history;
    }

    @Override
    public void run() {
        manager.daoSession.getGSCityHistoryEntityDao().insert(history);
    }
}
