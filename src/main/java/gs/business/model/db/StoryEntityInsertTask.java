package gs.business.model.db;

/**
 * Inserts a new story draft for a uuid that has none yet. Run by GSDBManager in a transaction of its session.
 */
class StoryEntityInsertTask implements Runnable {
    final GSDBManager manager;
    final String data;
    final String uuid;

    StoryEntityInsertTask(GSDBManager manager, String data, String uuid) {
        this.manager = manager;
        this.data = data;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        manager.daoSession.getGSStoryEntityDao().insert(new GSStoryEntity(null, uuid, data));
    }
}
