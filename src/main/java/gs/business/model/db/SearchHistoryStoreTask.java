package gs.business.model.db;

/**
 * Adds a searched city to the search history (updateSearchHistory). Run by GSDBManager in a transaction of its session.
 */
class SearchHistoryStoreTask implements Runnable {
    final GSDBManager manager;
    final GSSearchHistoryEntity history;

    SearchHistoryStoreTask(GSDBManager manager, GSSearchHistoryEntity history) {
        this.manager = manager;
        this.history = history;
    }

    @Override
    public void run() {
        manager.daoSession.getGSSearchHistoryEntityDao().insert(history);
    }
}
