/*
 * Waits for the sign-in flow to report back, then ignores the result code and checks the current
 * login state itself before adding the subscriptions fragment to the held activity.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.support.v4.app.FragmentActivity;

import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.utils.login.GSLoginManager;

/**
 * After the sign-in asked for by "my subscriptions", the page opens.
 */
class GSMySubscribeLoginCallback implements GSLoginManager.loginCallback {

    private final FragmentActivity activity;

    GSMySubscribeLoginCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(int result) {
        // Nothing is added to an activity that is already finishing.
        if (GSLoginManager.isLoggedIn() && !activity.isFinishing()) {
            GSFragmentManager.addFragment(activity.getSupportFragmentManager(), new GSMySubscribeFragment());
        }
    }
}
