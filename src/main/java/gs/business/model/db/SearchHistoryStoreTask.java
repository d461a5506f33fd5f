package gs.business.model.db;

/**
 * Adds a searched city to the search history (updateSearchHistory): the same work as
 * SearchHistorySaveTask. Run by GSDBManager in a transaction of its session.
 */
class SearchHistoryStoreTask extends SearchHistorySaveTask {

    SearchHistoryStoreTask(GSDBManager manager, GSSearchHistoryEntity history) {
        super(manager, history);
    }
}
