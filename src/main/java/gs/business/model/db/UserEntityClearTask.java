package gs.business.model.db;

/**
 * Removes the stored user and drops the cached one (clearUser). Run by GSDBManager in a transaction of its session.
 */
class UserEntityClearTask implements Runnable {
    final GSDBManager manager;

    UserEntityClearTask(GSDBManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.daoSession.getGSUserEntityDao().deleteAll();
        manager.user = null;
    }
}
