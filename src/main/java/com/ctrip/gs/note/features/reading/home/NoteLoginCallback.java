/*
 * Resumes a delete after the login screen that NoteOperationHelper.deleteNote opens for users who
 * are not logged in. Only Activity.RESULT_OK goes on to the network check and the confirmation
 * dialog; any other result drops the delete without notice, so the user must tap delete again.
 */
package com.ctrip.gs.note.features.reading.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.login.GSLoginManager;

final class NoteLoginCallback implements GSLoginManager.loginCallback {
    final FragmentActivity activity;
    final NoteListAdapter.ViewHolder holder;
    final Result result;
    final NoteListAdapter callback;

    NoteLoginCallback(FragmentActivity activity, NoteListAdapter.ViewHolder holder, Result result, NoteListAdapter callback) {
        this.activity = activity;
        this.holder = holder;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(int loginResult) {
        if (loginResult == Activity.RESULT_OK) {
            NoteOperationHelper.showDeleteConfirm(activity, holder, result, callback);
        }
    }
}
