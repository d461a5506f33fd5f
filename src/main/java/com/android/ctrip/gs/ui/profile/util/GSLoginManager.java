/*
 * Static entry point for login state, backed by the GSDBManager singleton for the stored user and
 * by the CTLogin library for sessions. It also holds one static result callback. init resets the
 * stored flag, points CTLoginConfig at the context, applies the server environment, then asks
 * CTLogin to restore its session.
 */
package com.android.ctrip.gs.ui.profile.util;

import android.content.Context;
import android.util.Log;

import com.android.ctrip.gs.model.db.GSDBManager;
import com.android.ctrip.gs.model.db.GSUserEntity;

import ctrip.business.login.CTLogin;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;

public class GSLoginManager {

    public static boolean isLoggedIn() {
        return GSDBManager.getInstance().isLoggedIn();
    }

    public static GSUserEntity getLoginUser() {
        return GSDBManager.getInstance().getUser();
    }

    /**
     * The local user record is deleted first, then CTLogin ends its session.
     */
    public static void logout() {
        GSDBManager.getInstance().deleteUser();
        CTLogin.getInstance().doLogoutWithFragment();
    }

    /**
     * One shared slot: each setCallback replaces the previous listener, and the slot is null until
     * the first set.
     */
    private static loginCallback callback = null;

    public static void setCallback(loginCallback callback) {
        GSLoginManager.callback = callback;
    }

    public static loginCallback getCallback() {
        return callback;
    }

    public static interface loginCallback {

        public void onResult(int result);

    }

    /**
     * Copies the user info from CTLogin's session cache into the local database. CTLoginConfig
     * must already hold the application, as init arranges.
     */
    public static void saveUserInfo() {
        UserInfoViewModel m = CTLoginSessionCache.getInstance(CTLoginConfig.getApplication()).getUserInfoModel();
        GSDBManager.getInstance().saveUser(m);
    }

    /**
     * Order matters: the application is set before the environment is applied and before the
     * session restore, which reports to a RestoreLoginCallback.
     */
    public static void init(Context context) {
        Log.i("morgan", "morgan test code for gs login ....");
        GSLoginUtil.setLoggedIn(false);
        CTLoginConfig.setApplication(context);
        GSLoginUtil.applyEnvironment(context);
        CTLogin.getInstance().restoreLoginStatus(new RestoreLoginCallback());
    }
}
