package gs.business.common.imageviewer;

import gs.business.utils.GSAnimationHelper;
import gs.business.utils.login.GSLoginManager;

/**
 * Sends the pending like only if login ends with the expected status.
 */
class LoginLikeCallback implements GSLoginManager.loginCallback {

    final GSImageDisplayActivity activity;
    final GSImageInfoModel model;

    LoginLikeCallback(GSImageDisplayActivity atv, GSImageInfoModel model) {
        this.activity = atv;
        this.model = model;
    }

    @Override
    public void onLoginResult(int status) {
        // -1 is the success code of loginCallback; any other status drops the like without feedback.
        if (status == -1) {
            GSAnimationHelper.blinkView(activity.favIcon);
            activity.sendLike(this.model);
        }
    }
}
