/*
 * Handles the login result by opening the note screen and passing the fragment's current userId,
 * which MineInfoCallback fills from ClientAuth; other results do nothing.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.profile.homepage.MyPaiPaiNote;

import gs.business.utils.login.GSLoginManager;

class PaiPaiNoteLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    PaiPaiNoteLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            MyPaiPaiNote.start(fragment.activity, fragment.userId);
        }
    }
}
