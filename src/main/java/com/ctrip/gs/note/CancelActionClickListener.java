/*
 * Aborts an in-progress story upload. It restarts the shared upload manager, shows a toast, flags
 * the story activity as cancelled and closes its progress dialog.
 */
package com.ctrip.gs.note;

import android.view.View;

import com.ctrip.gs.note.writestory.concurrent.UploadManager;

import gs.business.utils.GSToastHelper;

class CancelActionClickListener implements View.OnClickListener {
    final GSStoryActivity activity;

    CancelActionClickListener(GSStoryActivity gsStoryActivity) {
        this.activity = gsStoryActivity;
    }

    @Override
    public void onClick(View arg0) {
        UploadManager.getInstance().restart();
        GSToastHelper.showToastCenter("执行取消操作");
        // This listener only ever sets the flag to true; it never clears it.
        this.activity.cancelActionPerformed = true;
        // The dialog may be absent or already hidden, so it is dismissed only when both checks
        // pass.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
