/*
 * Handles the client-token callback: the two-argument form stores the token through GSApiManager
 * with a null second value, while the one-argument form does nothing.
 */
package com.android.ctrip.gs;

import gs.business.model.api.GSApiManager;
import gs.business.utils.ICallBack;

class ApiCallbackAdapter implements ICallBack<String, String> {

    final AppInitTask initTask;

    ApiCallbackAdapter(AppInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onResult(String s) {
    }

    @Override
    public void onResultWithExtra(String clientToken, String mobAppCid) {
        GSApiManager.getInstance().insertAppClientTokenInfo(clientToken, null);
    }
}
