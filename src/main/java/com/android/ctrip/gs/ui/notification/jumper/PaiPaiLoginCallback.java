/*
 * Login callback that opens MyPaiPaiNote after a member login started from GSJumper's MyPostsList
 * branch.
 */
package com.android.ctrip.gs.ui.notification.jumper;

import android.app.Activity;

import com.android.ctrip.gs.ui.profile.homepage.MyPaiPaiNote;

import gs.business.utils.login.GSLoginManager;

class PaiPaiLoginCallback implements GSLoginManager.loginCallback {
    final GSJumper jumper;
    final Activity activity;

    PaiPaiLoginCallback(GSJumper jumper, Activity activity) {
        this.jumper = jumper;
        this.activity = activity;
    }

    @Override
    public void onLoginResult(int result) {
        // Only result -1 opens the page; any other result leaves the user where they are.
        if (-1 == result) {
            MyPaiPaiNote.start(activity, "");
        }
    }
}
