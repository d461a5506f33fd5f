package gs.business.model.db;

/**
 * Takes a story draft out of the table (GSDBManager.removeStory). Run by GSDBManager in a transaction of its session.
 */
class StoryEntityUpdateTask implements Runnable {
    final GSDBManager manager;
    final GSStoryEntity entity;

    StoryEntityUpdateTask(GSDBManager manager, GSStoryEntity entity) {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    public void run() {
        manager.daoSession.getGSStoryEntityDao().delete(entity);
    }
}
