/*
 * Deletes one guide for the model held by DeleteConfirmCallback. If mTaskModelMap shows that
 * destination still downloading, it removes the JSON file, refreshes the downloaded tab and asks
 * the bound service to cancel the task. Picture cleanup and dismissing the dialog then wait for
 * DeleteDownloadCallback. Otherwise it tracks a DELETE event, removes the JSON and the pictures,
 * refreshes the tab and dismisses the dialog at once.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.download.GSStrategyModel;

import gs.business.common.GSCommonUtil;

class DeleteRunnable implements Runnable {
    final DeleteConfirmCallback parent;

    DeleteRunnable(DeleteConfirmCallback callback) {
        super();
        parent = callback;
    }

    @Override
    public void run() {
        GSStrategyModel taskModel = parent.mainFragment.mTaskModelMap.get(parent.model.cyDestinationId);
        if (taskModel != null && taskModel.downLoadStatus == GSStrategyModel.GSStrategyDownLoadStatus.isDownLoading) {
            parent.mainFragment.deleteStrategyJsonFile(parent.model);
            parent.mainFragment.refreshHasDownloadTab(parent.model);
            // Picture deletion and dialog dismissal are deferred to the callback, which runs only
            // after the task reports it has finished.
            parent.mainFragment.binder.getService().cancelDownloadTaskWithCallback(parent.model.cyDestinationId, new DeleteDownloadCallback(this));
        } else {
            GSCommonUtil.trackEventWithParams("WIKILIST", "DELETE", parent.model.NameZhCn, "");
            parent.mainFragment.deleteStrategyJsonFile(parent.model);
            parent.mainFragment.deleteStrategyPictureFilesAndFolder(parent.model);
            parent.mainFragment.refreshHasDownloadTab(parent.model);
            parent.mainFragment.progress.dialog.dismiss();
        }

    }
}
