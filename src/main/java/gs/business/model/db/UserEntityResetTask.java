package gs.business.model.db;

/**
 * Replaces the stored user with the manager's new cached user (saveUserInfo): one user row at most. Run by GSDBManager in a transaction of its session.
 */
class UserEntityResetTask implements Runnable {
    final GSDBManager manager;

    UserEntityResetTask(GSDBManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.daoSession.getGSUserEntityDao().deleteAll();
        manager.daoSession.getGSUserEntityDao().insert(manager.user);
    }
}
