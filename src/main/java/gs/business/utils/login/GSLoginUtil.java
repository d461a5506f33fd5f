/*
 * Runs the member and no-member login flows and keeps an is_login flag in preferences. Each flow
 * first clears the flag, logs out (which clears the stored user), initialises CTLogin and picks
 * its server environment. Only then does it start the login, with a listener that sets the flag
 * again on success. GSLoginManager.restoreLogin also calls configureEnvironment, so fresh logins
 * and session restore share the same environment choice.
 */
package gs.business.utils.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ctrip.business.login.CTLogin;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.foundation.FoundationContextHolder;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.GSModelDefines;
import gs.business.model.db.GSDBManager;

public class GSLoginUtil {
    public static int loginMode = 1;

    public final static String KEY_IS_LOGIN = "is_login";

    public static void login(Activity activity, GSLoginManager.loginCallback callback) {
        loginWithMember(activity, callback);
    }

    public static void loginWithMember(final Activity activity, final GSLoginManager.loginCallback callback) {

        // The flag is cleared with the stored user; only a successful login sets it again.
        GSLoginUtil.setLoggedIn(false);
        GSLoginUtil.logout(activity);
        // 登录初始化的参数
        CTLogin.getInstance().init(activity, "");
        // The environment is set after init and before the login starts, so the login call sees
        // it.
        GSLoginUtil.configureEnvironment(activity);
        // 会员登录
        CTLogin.getInstance().doLoginWithLoginType(CTLogin.CTLoginType.ECTLoginWithMember, new LoginSuccessListener(activity, callback));
    }

    //无会员登陆
    public static void loginWithoutMember(final Activity activity, final GSLoginManager.loginCallback callback) {

        GSLoginUtil.setLoggedIn(false);
        GSLoginUtil.logout(activity);
        // 登录初始化的参数
        CTLogin.getInstance().init(activity, "");

        GSLoginUtil.configureEnvironment(activity);

        // 非会员登录
        CTLogin.getInstance().doLoginWithLoginType(CTLogin.CTLoginType.ECTLoginWithNoMember, new LoginNoMemberListener(activity, callback));
    }

    public static void configureEnvironment(Context activity) {
        if (GSModelDefines.debugMode) {
            ctrip.foundation.util.EncodeUtil.setInfo(true, activity);
            // Debug builds read the saved choice, which defaults to 3 (PRD). Values 1 and 2 select
            // DEV with different fixed hosts on port 443, 3 selects PRD, and any other value
            // leaves CTLogin's environment untouched.
            int mode = GSPreferencesHelper.getInstance(FoundationContextHolder.context).getInt("debug_address_checked", 3);
            switch (mode) {
                case 1:
                    CTLogin.getInstance().setEnvironment(CTLogin.Environment.DEV);
                    CTLoginConfig.MAIN_IP_DEV = "10.2.6.87";
                    CTLoginConfig.MAIN_PORT_DEV = 443;
                    break;
                case 2:
                    CTLogin.getInstance().setEnvironment(CTLogin.Environment.DEV);
                    CTLoginConfig.MAIN_IP_DEV = "10.2.24.24";
                    CTLoginConfig.MAIN_PORT_DEV = 443;
                    break;
                case 3:
                    CTLogin.getInstance().setEnvironment(CTLogin.Environment.PRD);
                    break;
            }

        } else {
            ctrip.foundation.util.EncodeUtil.setInfo(true, activity);
            CTLogin.getInstance().setEnvironment(CTLogin.Environment.PRD);
        }
    }

    public static boolean isLoggedIn() {
        // Reads the flag through the preferences helper for the global context, returning false
        // when it was never written.
        GSPreferencesHelper helper = GSPreferencesHelper.getInstance(FoundationContextHolder.context);
        return helper.getBoolean(KEY_IS_LOGIN, false);
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        GSPreferencesHelper helper = GSPreferencesHelper.getInstance(FoundationContextHolder.context);
        helper.putBoolean(KEY_IS_LOGIN, isLoggedIn);
    }

    public static void logout(Activity activity) {

        // The local user record is cleared first, then the CTLogin session.
        GSDBManager.getInstance().clearUser();
        // 退出登录
        CTLogin.getInstance().doLogoutWithFragment();
    }

    public static void sendLoginBroadcast(Activity activity) {
        // An implicit broadcast with action com.gs.login and no extras, so receivers learn only
        // that a login happened.
        Intent intent = new Intent();
        intent.setAction("com.gs.login");
        activity.sendBroadcast(intent);
    }
}
