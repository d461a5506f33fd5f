/*
 * Deletes the stored story model for the activity's uuid, passing the activity's isPaiPai flag;
 * started on a new thread after a successful publish.
 */
package com.ctrip.gs.note;

import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

class DeleteStoryRunnable implements Runnable {
    final PublishCallback callback;

    DeleteStoryRunnable(PublishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        StoryCommunicateModel.deleteModelByUUid(this.callback.activity.uuid, this.callback.activity.isPaiPai);
    }
}
