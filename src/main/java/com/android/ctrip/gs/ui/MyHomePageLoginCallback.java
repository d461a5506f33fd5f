/*
 * Handles the login result by opening the user's home page from the mine fragment's activity; any
 * result other than RESULT_OK does nothing.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.profile.homepage.MyHomePage;

import gs.business.utils.login.GSLoginManager;

class MyHomePageLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    MyHomePageLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            MyHomePage.start(fragment.activity);
        }
    }
}
