/*
 * Receives the push token and finishes push setup with it.
 */
package com.android.ctrip.gs.ui.notification.push;

import android.util.Log;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.GSApiManager;
import gs.business.utils.ICallBack;

class PushRegisterCallback implements ICallBack<String, String> {

    final PushRegisterTask registerTask;

    PushRegisterCallback(PushRegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public void onResultWithExtra(String token, String error) {
        // The token is reported to the backend with no callback and then registered with the SDK,
        // and startPush comes last. The error argument is ignored, and onResult does nothing.
        GSApiManager.getInstance().insertAppClientTokenInfo(token, (GSApiCallback) null);
        registerTask.pushSDK.registerApp(token);
        Log.d(GSPushUtil.TAG, token);
        registerTask.pushSDK.startPush();
    }

    @Override
    public void onResult(String s) {
    }

}
