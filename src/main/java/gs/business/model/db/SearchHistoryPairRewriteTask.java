package gs.business.model.db;

/**
 * Replaces a searched city's history row by a new one, so it moves to the top of the history. Run by GSDBManager in a transaction of its session.
 */
class SearchHistoryPairRewriteTask implements Runnable {
    final GSDBManager manager;
    final GSSearchHistoryEntity exist;
    final GSSearchHistoryEntity history;

    SearchHistoryPairRewriteTask(GSDBManager manager, GSSearchHistoryEntity exist, GSSearchHistoryEntity history) {
        this.manager = manager;
        this.exist = exist;
        this.history = history;
    }

    @Override
    public void run() {
        manager.daoSession.getGSSearchHistoryEntityDao().delete(exist);
        manager.daoSession.getGSSearchHistoryEntityDao().insert(history);
    }
}
