/*
 * Waits for a cancelled download task to report onFinished. It then deletes the model's picture
 * files and folder and dismisses the progress dialog, reaching both through DeleteRunnable's
 * parent chain.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.download.DownloadTask;

class DeleteDownloadCallback implements DownloadTask.DownloadListener {
    final DeleteRunnable parent;

    DeleteDownloadCallback(DeleteRunnable runnable) {
        super();
        parent = runnable;
    }

    @Override
    public void onFinished() {
        parent.parent.mainFragment.deleteStrategyPictureFilesAndFolder(parent.parent.model);
        parent.parent.mainFragment.progress.dialog.dismiss();
    }
}
