/*
 * Handles the forced-update dialog: confirm downloads the package into the app's private files
 * directory with DownloadAsyncTask, driven by a new DownloadInstall, and the other buttons do
 * nothing.
 */
package com.android.ctrip.gs.ui.updata;

import android.content.Context;

import gs.business.view.widget.dialog.GSDialog;

final class UpdateDownloadListener implements GSDialog.DialogClickListener {

    final Context context;
    final String url;

    UpdateDownloadListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {
        // The target file name is fixed, so each download overwrites the previous file.
        String downloadPath = context.getFilesDir().getAbsolutePath() + "/gs_android.apk";
        DownloadInstall install = new DownloadInstall(context, downloadPath, "", 0);
        DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(install);
        downloadAsyncTask.execute(url, downloadPath);
    }

    @Override
    public void doNegativeClick() {

    }
}
