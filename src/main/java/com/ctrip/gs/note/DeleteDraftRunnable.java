/*
 * Deletes the stored story model for the publishing activity's uuid, passing false as the second
 * flag; started on a new thread after a successful publish.
 */
package com.ctrip.gs.note;

import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

class DeleteDraftRunnable implements Runnable {
    final PublishRetrofitCallback callback;

    DeleteDraftRunnable(PublishRetrofitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        StoryCommunicateModel.deleteModelByUUid(this.callback.activity.uuid,false);
    }
}
