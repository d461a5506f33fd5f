package gs.business.model.db;

/**
 * Inserts a new paipai row for a uuid that has none yet. Run by GSDBManager in a transaction of its session.
 */
class PaiPaiEntityInsertTask implements Runnable {
    final GSDBManager manager;
    final String data;
    final String uuid;

    PaiPaiEntityInsertTask(GSDBManager manager, String data, String uuid) {
        this.manager = manager;
        this.data = data;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        manager.daoSession.getGSPaiPaiEntityDao().insert(new GSPaiPaiEntity(null, uuid, data));
    }
}
