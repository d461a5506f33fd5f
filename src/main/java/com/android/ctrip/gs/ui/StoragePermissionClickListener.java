/*
 * On tap, asks the main activity's permission manager for read and write external storage. The
 * result goes to a WriteStoryPermissionCallback, which opens the story writer only when granted.
 */
package com.android.ctrip.gs.ui;

import android.Manifest;
import android.view.View;

import java.util.Arrays;

class StoragePermissionClickListener implements View.OnClickListener {

    final GSMainActivity activity;

    StoragePermissionClickListener(GSMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissionManager.requestPermissions(activity, new WriteStoryPermissionCallback(this), Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ));
    }
}
