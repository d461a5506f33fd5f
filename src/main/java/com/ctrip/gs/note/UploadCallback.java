/*
 * Reacts to the batch image upload that runs before publishing. Each uploaded image is marked in
 * the upload list and the dialog shows the percentage done. When the batch completes, or there is
 * nothing to upload, the dialog title is disabled and the activity publishes the story with the
 * same dialog. A failed batch restarts the upload manager and dismisses the dialog if it is
 * showing.
 */
package com.ctrip.gs.note;

import android.util.Log;

import com.ctrip.gs.note.writestory.concurrent.UploadManager;
import com.ctrip.gs.note.writestory.graphics.PublishProgressDialog;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import gs.business.common.GSCommonUtil;

import java.util.List;

class UploadCallback implements UploadManager.UploadBatchCallback {

    final GSStoryActivity activity;

    UploadCallback(GSStoryActivity gsStoryActivity,
                   PublishProgressDialog dialog, List uploadList) {
        activity = gsStoryActivity;
        this.dialog = dialog;
        this.uploadList = uploadList;
    }

    private final PublishProgressDialog dialog;
    private final List uploadList;

    @Override
    public void onBatchComplete() {
        Log.d("uploadPictures","all pictures are uploaded...");
        GSCommonUtil.trackEventSimple("gs_uploadphotos_success");
        dialog.disableTitle();
        try {
            this.activity.publishStory(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBatchFailed() {
        Log.d("uploadPictures", "cancelAllTasks");
        UploadManager.getInstance().restart();
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onItemUploaded(int successCount, int total, String s, String imagePath) {
        Log.d("uploadPictures", "  successCount -> " + successCount + " total-> " + total);
        StoryEditModel.labelImageNodeAsUploaded(s,imagePath,uploadList);
        // Multiplying before dividing keeps the integer percentage meaningful; for example, 3 of 7
        // gives 300 / 7 = 42.
        dialog.setProgress(successCount * 100/total);
    }

    @Override
    public void onNothingToUpload() {
        Log.d("uploadPictures", "no need to upload");
        dialog.disableTitle();
        // Set straight to 100 because no per-item progress arrives in this case.
        dialog.setProgress(100);
        try {
            this.activity.publishStory(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
