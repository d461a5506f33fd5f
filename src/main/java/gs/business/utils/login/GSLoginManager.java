/*
 * Static facade over login state. User queries and the auth token come from the user record in
 * GSDBManager, saveUserInfo copies the session's user model into that record, and restoreLogin
 * starts a session restore. Being logged in here depends on that stored user, not on the is_login
 * preference flag kept by GSLoginUtil. One process-wide loginCallback can be stored and read back
 * by other code.
 */
package gs.business.utils.login;

import android.content.Context;
import android.util.Log;

import ctrip.business.login.CTLogin;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;

import gs.business.model.db.GSDBManager;
import gs.business.model.db.GSUserEntity;

public class GSLoginManager {

    /*
     * 返回值说明：回调返回结果 -1成功
     */
    public interface loginCallback {
        void onLoginResult(int result);
    }

    private static loginCallback callback = null;

    public static boolean isLoggedIn() {
        return GSDBManager.getInstance().isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static GSUserEntity getLoginUser() {
        return getUser();
    }

    private static final GSLoginManager instance = new GSLoginManager();

    public static GSLoginManager getInstance() {
        return instance;
    }

    /**
     * The signed-in user's auth token, or "" when nobody is signed in.
     */
    public String getAuthentication() {
        GSUserEntity user = getUser();
        return user == null || user.getAuthentication() == null ? "" : user.getAuthentication();
    }

    public static GSUserEntity getUser() {
        return GSDBManager.getInstance().getUser();
    }

    public static void setLoginCallback(loginCallback cb) {
        callback = cb;
    }

    public static loginCallback getLoginCallback() {
        return callback;
    }

    public static void saveUserInfo() {
        // Reads from the session cache of the application registered through
        // CTLoginConfig.setApplication, which is why restoreLogin registers it before starting the
        // restore. A null model leaves the stored user as it was.
        UserInfoViewModel model = CTLoginSessionCache.getInstance(CTLoginConfig.getApplication()).getUserInfoModel();

        if (model != null) {
            GSDBManager.getInstance().saveUserInfo(model);
        }
    }

    public static void restoreLogin(Context context) {
        Log.i("alice", "alice test code for gs login ....");
        GSLoginUtil.setLoggedIn(false);
        CTLoginConfig.setApplication(context);
        GSLoginUtil.configureEnvironment(context);

        // 恢复登录状态
        CTLogin.getInstance().restoreLoginStatus(new LoginResultLogListener());
    }
}
