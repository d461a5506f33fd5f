package gs.business.model.db;

/**
 * Takes a paipai out of the table (GSDBManager.removePaiPai). Run by GSDBManager in a transaction of its session.
 */
class PaiPaiEntityUpdateTask implements Runnable {
    final GSDBManager manager;
    final GSPaiPaiEntity entity;

    PaiPaiEntityUpdateTask(GSDBManager manager, GSPaiPaiEntity entity) {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    public void run() {
        manager.daoSession.getGSPaiPaiEntityDao().delete(entity);
    }
}
