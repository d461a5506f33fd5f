/*
 * Handles the permission result for the main activity: on grant it moves on to the activity's
 * onVersionChecked step, and on denial it shows a short toast and that step does not run.
 */
package com.android.ctrip.gs.ui;

import android.widget.Toast;

import gs.business.permission.PermissionManager;

class MainPermissionCallback implements PermissionManager.PermissionCallback {

    final GSMainActivity activity;

    MainPermissionCallback(GSMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.onVersionChecked();
    }

    @Override
    public void onDenied() {
        Toast.makeText(activity, "相关权限没有开启", Toast.LENGTH_SHORT).show();
    }
}
