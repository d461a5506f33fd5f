/*
 * Resumes a comment submission after the login flow that submitReply started. Only a result of -1
 * calls submitReply again, which posts the text still in the field; any other result drops it.
 */
package com.android.ctrip.gs.ui.travels.reading;

import gs.business.utils.login.GSLoginManager;

class LoginCallback implements GSLoginManager.loginCallback {
    final private GSTravelsCommentListActivity activity;

    LoginCallback(GSTravelsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(int result) {
        if (result == -1) {
            activity.submitReply();
        }
    }
}
