/*
 * Resumes a like after the login that onLoveClicked opens for a signed-out user. When the login
 * result is -1, it blinks the love icon and sends the like, the same steps as the signed-in path.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import gs.business.utils.GSAnimationHelper;
import gs.business.utils.login.GSLoginManager;

class BottomBarLoginCallback implements GSLoginManager.loginCallback {
    final GSTravelsDetailBottomBar bottomBar;

    BottomBarLoginCallback(GSTravelsDetailBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onLoginResult(int i) {
        if (i == -1) {
            GSAnimationHelper.blinkView(bottomBar.loveIcon);
            bottomBar.sendLike();
        }
    }
}
