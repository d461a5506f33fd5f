/*
 * Resumes the story's picture upload once login reports back. Only a result code of -1 starts it;
 * any other code does nothing.
 */
package com.ctrip.gs.note;

import gs.business.utils.login.GSLoginManager;

class UploadAfterLoginCallback implements GSLoginManager.loginCallback {
    final GSStoryActivity activity;

    UploadAfterLoginCallback(GSStoryActivity gsStoryActivity) {
        this.activity = gsStoryActivity;
    }

    @Override
    public void onLoginResult(int ret) {
        if (-1 == ret) {
            this.activity.uploadPictures();
        }
    }
}
