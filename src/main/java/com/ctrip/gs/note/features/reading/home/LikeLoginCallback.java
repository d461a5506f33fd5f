package com.ctrip.gs.note.features.reading.home;

import gs.business.utils.login.GSLoginManager;

class LikeLoginCallback implements GSLoginManager.loginCallback {
    final LikeClickListener likeListener;

    LikeLoginCallback(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onLoginResult(int result) {
        // -1 means the login succeeded
        if (result == -1) {
            // Uses the listener's holder and note, so it acts on the row that was clicked before
            // login.
            likeListener.adapter.updateLike(likeListener.holder, likeListener.note);
        }
    }
}
