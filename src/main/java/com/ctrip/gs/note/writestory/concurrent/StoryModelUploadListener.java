/*
 * Reports each model's upload result back to UploadManager's batch state. A success bumps the
 * manager's shared counter and reports it to the batch callback, and onBatchComplete fires when
 * the counter equals the batch total. A failure reports onBatchFailed and detaches the callback,
 * so results arriving later from that batch reach no one.
 */
package com.ctrip.gs.note.writestory.concurrent;

import android.util.Log;

import com.ctrip.gs.note.writestory.models.StoryEditModel;

class StoryModelUploadListener implements StoryEditModel.FileUploadListener {

    final UploadManager manager;

    StoryModelUploadListener(final UploadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String tempKey, String serverKey) {
        manager.uploadedCount++;
        if (manager.queue != null) {
            manager.queue.onItemUploaded(manager.uploadedCount, manager.totalToUpload, tempKey, serverKey);
            Log.d("performOneBatchUpload", "one success");
            if (manager.uploadedCount == manager.totalToUpload) {
                manager.queue.onBatchComplete();
                Log.d("performOneBatchUpload", "all success");
            }
        }
    }

    @Override
    public void onFail() {

        if (manager.queue != null) {
            manager.queue.onBatchFailed();
            Log.d("performOneBatchUpload", "fail");
            // Later onSuccess calls still increment uploadedCount but skip reporting, because
            // queue is now null.
            manager.detachQueue();
        }
    }

}
