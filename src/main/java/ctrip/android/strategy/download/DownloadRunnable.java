/*
 * Binds one PhotoInfo to its DownloadTask and the shared counter lock. run starts that download
 * with a fresh DownloadResultCallback, which reports back through this runnable's fields.
 */
package ctrip.android.strategy.download;

import ctrip.android.strategy.util.StrategyFileUtil.PhotoInfo;

class DownloadRunnable implements Runnable {
    final DownloadTask task;
    final PhotoInfo info;
    final Object LOCKER;

    DownloadRunnable(DownloadTask task, PhotoInfo info, Object lOCKER) {
        this.task = task;
        this.info = info;
        LOCKER = lOCKER;
    }

    @Override
    public void run() {
        task.downloadFile(info,new DownloadResultCallback(this));
    }
}
