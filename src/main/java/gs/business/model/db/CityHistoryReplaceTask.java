package gs.business.model.db;

/**
 * Replaces a city history row by a new one, so the city moves to the top of the history (newest id first). Run by GSDBManager in a transaction of its session.
 */
class CityHistoryReplaceTask implements Runnable {
    final GSDBManager manager;
    final GSCityHistoryEntity exist;
    final GSCityHistoryEntity history;

    CityHistoryReplaceTask(GSDBManager manager, GSCityHistoryEntity exist, GSCityHistoryEntity history) {
        this.manager = manager;
        this.exist = exist;
        this.history = history;
    }

    @Override
    public void run() {
        manager.daoSession.getGSCityHistoryEntityDao().delete(exist);
        manager.daoSession.getGSCityHistoryEntityDao().insert(history);
    }
}
