/*
 * Handles the result of a session restore. On restore success it copies the session user into
 * storage if the is_login flag is false, and it logs every result.
 */
package gs.business.utils.login;

import android.util.Log;

import ctrip.business.login.CTLogin;

final class LoginResultLogListener implements CTLogin.CTLoginResultListener {
    @Override
    public void onLoginResultBlock(final CTLogin.CTLoginResult iELoginResult, String s, String s1) {
        if (iELoginResult == CTLogin.CTLoginResult.ECTRestoreLoginSuccess) {
            if (!GSLoginUtil.isLoggedIn()) {
                GSLoginManager.saveUserInfo();
            }
        }
        Log.i("alice", "alice test gs login code..iELoginResult  = " + iELoginResult);
    }
}
