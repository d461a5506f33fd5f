package com.android.ctrip.gs.ui.notification.push;

import com.android.ctrip.gs.GSApplication;

import ctrip.android.pushsdk.PushSDK;

import gs.business.common.GSDeviceHelper;

/**
 * Fetches the client id (the push token) and hands it to PushRegisterCallback, which reports it,
 * registers it with the push SDK and starts push.
 */
class PushRegisterTask implements Runnable {

    final PushSDK pushSDK;

    PushRegisterTask(PushSDK pushSDK) {
        this.pushSDK = pushSDK;
    }

    @Override
    public void run() {
        GSDeviceHelper.getClientId(GSApplication.getInstance(), new PushRegisterCallback(this));
    }
}
