/*
 * Completes a successful member login by storing the session user, setting the is_login flag,
 * registering the device client token and fetching the push-subscription state. It then reports -1
 * to the caller's callback and sends the com.gs.login broadcast. Any other result does nothing,
 * leaving the flag false as loginWithMember set it.
 */
package gs.business.utils.login;

import android.app.Activity;

import ctrip.business.login.CTLogin;
import ctrip.foundation.FoundationContextHolder;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiManager;

final class LoginSuccessListener implements CTLogin.CTLoginResultListener {
    final Activity activity;
    final GSLoginManager.loginCallback callback;

    LoginSuccessListener(Activity activity, GSLoginManager.loginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoginResultBlock(CTLogin.CTLoginResult iELoginResult, String s, String s1) {
        if (iELoginResult == CTLogin.CTLoginResult.ECTLoginResultSuccess) {
            GSLoginManager.saveUserInfo();
            GSLoginUtil.setLoggedIn(true);
            GSApiManager.getInstance().insertAppClientTokenInfo(GSDeviceHelper.getClientToken(FoundationContextHolder.context), null);
            GSApiManager.getInstance().getUserSubscribePush(new SubscribePushCallback(this, activity));
            if (callback != null) {
                callback.onLoginResult(-1);
            }
            GSLoginUtil.sendLoginBroadcast(activity);
        }
    }
}
