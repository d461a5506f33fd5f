package gs.business.model.db;

/**
 * Adds a keyword to the search history. Run by GSDBManager in a transaction of its session.
 */
class SearchHistorySaveTask implements Runnable {
    final GSDBManager manager;
    final GSSearchHistoryEntity history;

    SearchHistorySaveTask(GSDBManager manager, GSSearchHistoryEntity history) {
        this.manager = manager;
        this.history = history;
    }

    @Override
    public void run() {
        manager.daoSession.getGSSearchHistoryEntityDao().insert(history);
    }
}
