package gs.business.model.db;

/**
 * Writes the manager's cached user (changed by updateUserProfile) back to its row. Run by GSDBManager in a transaction of its session.
 */
class UserEntityRefreshTask implements Runnable {
    final GSDBManager manager;

    UserEntityRefreshTask(GSDBManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.daoSession.getGSUserEntityDao().update(manager.user);
    }
}
