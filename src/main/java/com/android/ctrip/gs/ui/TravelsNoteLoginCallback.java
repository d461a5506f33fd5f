/*
 * Handles the login result by launching the travel note screen from the mine fragment's activity;
 * any result other than RESULT_OK does nothing.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.profile.homepage.MyTravelsNote;

import gs.business.utils.login.GSLoginManager;

class TravelsNoteLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    TravelsNoteLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            MyTravelsNote.launch(fragment.activity, null);
        }
    }
}
