package gs.business.model.db;

/**
 * Replaces a searched city's history row by a new one, so it moves to the top of the history: the
 * same work as SearchHistoryPairReplaceTask. Run by GSDBManager in a transaction of its session.
 */
class SearchHistoryPairRewriteTask extends SearchHistoryPairReplaceTask {

    SearchHistoryPairRewriteTask(GSDBManager manager, GSSearchHistoryEntity exist, GSSearchHistoryEntity history) {
        super(manager, exist, history);
    }
}
