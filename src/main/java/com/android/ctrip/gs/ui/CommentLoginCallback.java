/*
 * Handles the login result by opening the user's comment screen from the mine fragment's activity;
 * any result other than RESULT_OK does nothing.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.profile.homepage.MyComment;

import gs.business.utils.login.GSLoginManager;

class CommentLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    CommentLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            MyComment.start(fragment.activity, null);
        }
    }
}
