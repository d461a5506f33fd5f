/*
 * After login, retries the activity's submit only when the result is RESULT_OK; a cancelled or
 * failed login does nothing.
 */
package com.ctrip.gs.note.features.reading;

import android.app.Activity;

import gs.business.utils.login.GSLoginManager;

class CommentLoginCallback implements GSLoginManager.loginCallback {
    final NoteCommentListActivity activity;

    CommentLoginCallback(NoteCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(int result) {
        if (result == Activity.RESULT_OK) {
            activity.doSubmit();
        }
    }
}
