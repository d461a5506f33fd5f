/*
 * Receives the result code sent by ClearCacheTask and, on the UI thread where onClick created it,
 * closes the progress dialog and reports the outcome.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.os.Handler;
import android.os.Message;

import gs.business.utils.GSToastHelper;

class ClearCacheHandler extends Handler {
    final GSSettingsActivity activity;

    ClearCacheHandler(GSSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        if(activity.clearCacheDialog != null){
            activity.clearCacheDialog.dismissAllowingStateLoss();
        }
        // Code 1 shows a success toast and resets the shown size to 0.0M, code 2 shows a failure
        // toast, and any other code only closes the dialog.
        switch(msg.what){
            case 1:
                GSToastHelper.showToastCenter("清除缓存成功");
                activity.clearCacheItem.setCount("0.0M");
                break;
            case 2:
                GSToastHelper.showToastCenter("清除缓存失败");
                break;
        }
    }
}
