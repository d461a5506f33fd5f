/*
 * Handles the login result by opening the user's collection screen from the mine fragment's
 * activity; any result other than RESULT_OK, such as a cancelled login, does nothing.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.profile.homepage.MyCollection;

import gs.business.utils.login.GSLoginManager;

class CollectionLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    CollectionLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            MyCollection.startFromOutside(fragment.activity, null);
        }
    }
}
