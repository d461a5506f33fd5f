/*
 * Opens the message center once a member login started by MessageCenterView.startWithLogin comes
 * back.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.app.Activity;
import android.os.Bundle;

import gs.business.utils.login.GSLoginManager;
import gs.business.view.GSCommonActivity;

final class LoginResultListener implements GSLoginManager.loginCallback {
    final Activity activity;
    final Bundle bundle;

    LoginResultListener(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onLoginResult(int resultCode) {
        // Only RESULT_OK opens the screen with the saved arguments; any other result code leaves
        // the user on the calling screen.
        if (Activity.RESULT_OK == resultCode) {
            GSCommonActivity.start(activity, MessageCenterView.class, bundle);
        }
    }
}
