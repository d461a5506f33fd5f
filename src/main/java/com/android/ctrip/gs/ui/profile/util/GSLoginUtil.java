/*
 * Starts a CTLogin member login, picks the login server environment, and keeps a boolean logged-in
 * flag in app preferences under "is_login". applyEnvironment is called on every login and during
 * GSLoginManager.init, so the environment is set before CTLogin talks to a server.
 */
package com.android.ctrip.gs.ui.profile.util;

import android.app.Activity;
import android.content.Context;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.model.GSModelDefines;
import gs.business.common.GSPreferencesHelper;

import ctrip.business.login.CTLogin;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.foundation.util.EncodeUtil;

public class GSLoginUtil {
    public static final String IS_LOGIN_KEY = "is_login";

    public static int loginMode = 1;

    /**
     * The flag is set to true before anything else. The previous session and stored user are then
     * cleared through logout, and CTLogin is re-initialised with the activity and its environment
     * before the member login starts. The outcome goes to a LoginResultCallback that wraps the
     * caller's callback.
     */
    public static void login(final Activity activity, final GSLoginManager.loginCallback callback) {
        GSLoginUtil.setLoggedIn(true);
        GSLoginManager.logout();
        CTLogin.getInstance().init(activity, "");
        GSLoginUtil.applyEnvironment(activity);
        CTLogin.getInstance().doLoginWithLoginType(CTLogin.CTLoginType.ECTLoginWithMember,
                new LoginResultCallback(activity, callback));
    }

    /**
     * Debug builds read a saved choice that defaults to 3. Choices 1 and 2 select the DEV
     * environment with different hosts on port 443, and 3 selects PRD. Any other saved value
     * leaves the environment unchanged. Release builds always use PRD.
     */
    public static void applyEnvironment(Context context) {
        if (GSModelDefines.isDebug) {
            EncodeUtil.setInfo(true, context);
            int idx = GSPreferencesHelper.getInstance(GSApplication.getInstance()).getInt(
                    "debug_address_checked", 3);
            switch (idx) {
                case 1:
                    CTLogin.getInstance().setEnvironment(CTLogin.Environment.DEV);
                    CTLoginConfig.MAIN_IP_DEV = "10.2.24.24";
                    CTLoginConfig.MAIN_PORT_DEV = 443;
                    break;
                case 2:
                    CTLogin.getInstance().setEnvironment(CTLogin.Environment.DEV);
                    CTLoginConfig.MAIN_IP_DEV = "10.2.6.87";
                    CTLoginConfig.MAIN_PORT_DEV = 443;
                    break;
                case 3:
                    // 正式的地址
                    CTLogin.getInstance().setEnvironment(CTLogin.Environment.PRD);
                    break;
            }
        } else {
            EncodeUtil.setInfo(false, context);
            CTLogin.getInstance().setEnvironment(CTLogin.Environment.PRD);
        }
    }

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean isLoggedIn() {
        return GSPreferencesHelper.getInstance(GSApplication.getInstance()).getBoolean(IS_LOGIN_KEY, false);
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        GSPreferencesHelper.getInstance(GSApplication.getInstance()).putBoolean(IS_LOGIN_KEY, isLoggedIn);
    }
}
