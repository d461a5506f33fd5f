/*
 * Finishes a collect tap that needed a login. When login reports Activity.RESULT_OK, it toggles
 * collection for the listener's row and note. Any other result drops the tap.
 */
package com.ctrip.gs.note.features.reading.home;

import android.app.Activity;

import gs.business.utils.login.GSLoginManager;

class CollectLoginCallback implements GSLoginManager.loginCallback {
    final CollectClickListener collectListener;

    CollectLoginCallback(CollectClickListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public void onLoginResult(int result) {
        if (result == Activity.RESULT_OK) {
            collectListener.adapter.updateCollect(collectListener.holder, collectListener.note);
        }
    }
}
