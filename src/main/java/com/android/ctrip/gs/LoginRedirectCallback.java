/*
 * Login callback that, when login returns RESULT_OK, opens the home page from the activity held by
 * the shared business object and passes it the authentication now held by the login manager.
 */
package com.android.ctrip.gs;

import android.app.Activity;

import com.android.ctrip.gs.ui.profile.homepage.MyHomePage;

import gs.business.utils.login.GSLoginManager;

class LoginRedirectCallback implements GSLoginManager.loginCallback {

    final GSBusinessBusObject businessObject;

    LoginRedirectCallback(GSBusinessBusObject businessObject) {
        this.businessObject = businessObject;
    }

    @Override
    public void onLoginResult(int resultCode) {
        // Only RESULT_OK opens the home page; any other result does nothing.
        if (Activity.RESULT_OK == resultCode) {
            MyHomePage.start(businessObject.activity, GSLoginManager.getInstance().getAuthentication());
        }
    }
}
