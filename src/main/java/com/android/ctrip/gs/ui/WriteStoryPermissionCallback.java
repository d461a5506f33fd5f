/*
 * Handles the storage permission result: on grant, logs the gs_photochoice event and asks the
 * business bus to open the write story screen with the main activity; on denial, shows a centered
 * toast.
 */
package com.android.ctrip.gs.ui;

import gs.business.common.GSCommonUtil;
import gs.business.common.bus.BusinessBus;
import gs.business.permission.PermissionManager;
import gs.business.utils.GSToastHelper;

class WriteStoryPermissionCallback implements PermissionManager.PermissionCallback {

    final StoragePermissionClickListener listener;

    WriteStoryPermissionCallback(StoragePermissionClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onGranted() {
        GSCommonUtil.trackEventSimple("gs_photochoice");
        BusinessBus.call(listener.activity, "NoteBusObject/WriteStoryActivity");
    }

    @Override
    public void onDenied() {
        GSToastHelper.showToastCenter("此操作需要访问内存授权");
    }
}
