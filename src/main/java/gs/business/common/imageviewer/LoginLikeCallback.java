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
        // 0xffffffff is the int -1; any other status drops the like without feedback.
        if (status == 0xffffffff) {
            GSAnimationHelper.blinkView(activity.favIcon);
            activity.sendLike(this.model);
        }
    }
}
