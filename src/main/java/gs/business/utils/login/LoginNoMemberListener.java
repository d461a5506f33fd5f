/*
 * Finishes a successful no-member login: it saves the session user, sets the is_login flag,
 * registers the device client token, requests the push subscription state and reports -1 to the
 * caller. Any other result is ignored, so the callback never hears of failure. Unlike the member
 * listener, it sends no login broadcast.
 */
package gs.business.utils.login;

import android.app.Activity;

import ctrip.business.login.CTLogin;
import ctrip.foundation.FoundationContextHolder;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiManager;

final class LoginNoMemberListener implements CTLogin.CTLoginResultListener {
    final Activity activity;
    final GSLoginManager.loginCallback callback;

    LoginNoMemberListener(Activity activity, GSLoginManager.loginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoginResultBlock(CTLogin.CTLoginResult iELoginResult, String s, String s1) {
        if (iELoginResult == CTLogin.CTLoginResult.ECTLoginResultSuccess) {
            GSLoginManager.saveUserInfo();
            GSLoginUtil.setLoggedIn(true);
            GSApiManager.getInstance().insertAppClientTokenInfo(GSDeviceHelper.getClientToken(FoundationContextHolder.context), null);
            GSApiManager.getInstance().getUserSubscribePush(new NoMemberSubscribePushCallback(LoginNoMemberListener.this, activity));

            if (callback != null) {
                callback.onLoginResult(-1);
            }
        }
    }
}
