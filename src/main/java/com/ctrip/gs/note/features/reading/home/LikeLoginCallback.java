/*
 * Finishes a like tap that needed a login. Only Activity.RESULT_OK toggles the like for the
 * listener's row and note. Any other result drops the tap.
 */
package com.ctrip.gs.note.features.reading.home;

import android.app.Activity;

import gs.business.utils.login.GSLoginManager;

class LikeLoginCallback implements GSLoginManager.loginCallback {
    final LikeClickListener likeListener;

    LikeLoginCallback(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onLoginResult(int result) {
        if (result == Activity.RESULT_OK) {
            likeListener.adapter.updateLike(likeListener.holder, likeListener.note);
        }
    }
}
