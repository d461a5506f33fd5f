/*
 * Entry point of the login library, as one lazily created instance that keeps the application
 * context and the chosen environment. init stores the context, fills the shared foundation and
 * login settings and installs LoginCommConfigSource. That source answers every getter with the one
 * server address, read from preferences on each call, so a changed preference takes effect at the
 * next lookup. Login, restore and logout work through the CTLoginSessionCache of that context.
 * setEnvironment and restoreLoginStatus run init themselves when CTLoginConfig already holds an
 * application, while the other calls depend on init having run.
 */
package ctrip.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ctrip.business.base.logical.BusinessController;
import ctrip.business.comm.CommConfig;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import gs.business.utils.CacheKeyEnum;

import java.util.ArrayList;

/**
 * Facade of the login library: init, environment, login (member screen or guest), restore of
 * the stored login, logout. The sign-in server's address is a setting: preference
 * SERVER_ADDRESS_KEY ("host:port") in the PREFS file, 127.0.0.1:DEFAULT_SERVER_PORT when unset.
 */
public class CTLogin {

    /** Share ids, hidden strings: GSApplication decrypts them; this build holds none. */
    public static final String WX_APP_ID = "";
    public static final String WX_APP_SECRET = "";
    public static final String QQ_APP_ID = "";
    public static final String QQ_APP_KEY = "";

    /** third-party sign-in entries on the login page */
    public static boolean isShowWechat = false;
    public static boolean hasMore3rd = false;
    public static boolean isShowSinaWB = false;
    public static boolean isShowQQ = false;
    public static boolean isNeed3rdLogin = false;

    public static final String PREFS = "ctrip.business.login.server";
    public static final String SERVER_ADDRESS_KEY = "server_address";
    /**
     * Port used both for the built-in default address and when the stored address has no colon.
     */
    public static final int DEFAULT_SERVER_PORT = 9095;

    public enum CTLoginType {
        ECTLoginWithMember, ECTLoginWithNoMember
    }

    /**
     * Of these, this class itself sends only ECTRestoreLoginFail, from restoreLoginStatus.
     */
    public enum CTLoginResult {
        ECTLoginResultSuccess, ECTLoginResultCancel, ECTRestoreLoginSuccess, ECTRestoreLoginFail
    }

    public enum Environment {
        DEV, PRD
    }

    /**
     * Every call this class makes passes empty text for both strings.
     */
    public interface CTLoginResultListener {
        void onLoginResultBlock(CTLoginResult result, String s, String s1);
    }

    /**
     * Created on first getInstance; only getInstance is synchronized, not the fields below.
     */
    private static CTLogin instance;

    private Context context;
    /**
     * PRD until setEnvironment is called; LoginCommConfigSource reads it on every lookup.
     */
    private Environment environment = Environment.PRD;

    public static synchronized CTLogin getInstance() {
        if (instance == null) {
            instance = new CTLogin();
        }
        return instance;
    }

    /**
     * Keeps the application context and installs the comm settings; sourceId, when given,
     * replaces CTLoginConfig.SOURCEID.
     */
    public void init(Context ctx, String sourceId) {
        // Keeps the application context rather than ctx, so an Activity passed in is not held by
        // the long-lived instance.
        context = ctx.getApplicationContext();
        // Only the first context reaches FoundationContextHolder; later init calls leave it as it
        // is.
        if (FoundationContextHolder.context == null) {
            FoundationContextHolder.setContext(context);
        }
        CTLoginConfig.setApplication(context);
        // Null or empty keeps the current SOURCEID; the internal init calls pass "", so they never
        // change it.
        if (!StringUtil.emptyOrNull(sourceId)) {
            CTLoginConfig.SOURCEID = sourceId;
        }
        // Installed only when no source is set, so repeated init calls keep the first source,
        // including one set outside this class.
        if (CommConfig.getInstance().getCommConfigSource() == null) {
            CommConfig.getInstance().setCommConfigSource(new LoginCommConfigSource());
        }
    }

    public void setEnvironment(Environment env) {
        environment = env;
        // Runs init lazily when no context is held yet but CTLoginConfig knows an application.
        if (context == null && CTLoginConfig.getApplication() != null) {
            init(CTLoginConfig.getApplication(), "");
        }
    }

    public CommConfig.EnvTypeEnum getCurrentEnvType() {
        // DEV maps to the test environment; PRD maps to production.
        return environment == Environment.DEV ? CommConfig.EnvTypeEnum.ENV_TYPE_TEST
                : CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT;
    }

    /**
     * Member: opens the login screen. No member: the login screen with the guest entry. The
     * listener hears the outcome.
     */
    public void doLoginWithLoginType(CTLoginType type, CTLoginResultListener listener) {
        // The listener is stored before the screen starts and replaces any earlier one.
        CTLoginSessionCache.getInstance(context).setLoginResultListener(listener);
        Intent intent = new Intent(context, CtripLoginActivity.class);
        // ECTLoginWithNoMember selects LOGIN_TYPE_NOT_MEMBER; any other value, null included,
        // selects LOGIN_TYPE_MEMBER.
        intent.putExtra(CtripLoginActivity.EXTRA_LOGIN_TYPE, type == CTLoginType.ECTLoginWithNoMember
                ? CtripLoginActivity.LOGIN_TYPE_NOT_MEMBER : CtripLoginActivity.LOGIN_TYPE_MEMBER);
        // With the application context stored by init, this adds FLAG_ACTIVITY_NEW_TASK, which
        // starting an activity from outside an Activity needs.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Restores the login stored at the last member login and checks its ticket with the server;
     * the listener hears ECTRestoreLoginSuccess or ECTRestoreLoginFail.
     */
    public void restoreLoginStatus(CTLoginResultListener listener) {
        // Runs init on each call when an application is known; with sourceId "" this only
        // refreshes the context and keeps an installed comm source.
        if (CTLoginConfig.getApplication() != null) {
            init(CTLoginConfig.getApplication(), "");
        }
        // Without any context, the failure is reported at once.
        if (context == null) {
            if (listener != null) {
                listener.onLoginResultBlock(CTLoginResult.ECTRestoreLoginFail, "", "");
            }
            return;
        }
        CTLoginSessionCache.getInstance(context).setLoginResultListener(listener);
        // A false return is reported as ECTRestoreLoginFail here; on true this method reports
        // nothing itself, and the listener set above stays in the session cache.
        if (!LoginSender.getInstance().restoreLoginStatus() && listener != null) {
            listener.onLoginResultBlock(CTLoginResult.ECTRestoreLoginFail, "", "");
        }
    }

    /**
     * Forgets the session and the stored login.
     */
    public void doLogoutWithFragment() {
        // Does nothing before init.
        if (context == null) {
            return;
        }
        CTLoginSessionCache.getInstance(context).logOut();
    }

    public String getClientID() {
        // Before init, the default client ID is returned instead of the stored one.
        return context == null ? CTLoginConfig.__defaultClientID : CTLoginConfig.getClientID();
    }

    public String getDefaultClientID() {
        return CTLoginConfig.__defaultClientID;
    }

    private String serverAddress() {
        // Read on every call with no caching; when unset, the built-in default address with
        // DEFAULT_SERVER_PORT is used.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(SERVER_ADDRESS_KEY, "127.0.0.1:" + DEFAULT_SERVER_PORT);
    }

    String serverHost() {
        String address = serverAddress();
        // lastIndexOf splits at the final colon: "server:8080" gives host "server" and port 8080,
        // and an address without a colon is all host with DEFAULT_SERVER_PORT.
        int colon = address.lastIndexOf(':');
        return colon < 0 ? address : address.substring(0, colon);
    }

    int serverPort() {
        String address = serverAddress();
        int colon = address.lastIndexOf(':');
        return colon < 0 ? DEFAULT_SERVER_PORT : StringUtil.toInt(address.substring(colon + 1));
    }

    /**
     * The comm layer's settings: every environment reaches the sign-in server of the setting.
     */
    private class LoginCommConfigSource implements CommConfig.ICommConfigSource {

        /**
         * A fresh one-entry list on each call, so callers may change it without touching the
         * setting.
         */
        private ArrayList<String> hostList() {
            ArrayList<String> list = new ArrayList<String>();
            list.add(serverHost());
            return list;
        }

        /**
         * Delegates to the outer instance, so setEnvironment changes reach the comm layer.
         */
        @Override
        public CommConfig.EnvTypeEnum getCurrentEnvType() {
            return CTLogin.this.getCurrentEnvType();
        }

        /**
         * Main and payment traffic share the one configured host.
         */
        @Override
        public ArrayList<String> getMainIPList() {
            return hostList();
        }

        @Override
        public ArrayList<String> getPaymentIPList() {
            return hostList();
        }

        @Override
        public String getMainServerForDNS() {
            return serverHost();
        }

        @Override
        public String getPaymentServerForDNS() {
            return serverHost();
        }

        /**
         * Every port getter (hot short, long, test and special) returns the same configured port.
         */
        @Override
        public int getMainHotShortPort() {
            return serverPort();
        }

        @Override
        public int getPaymentHotShortPort() {
            return serverPort();
        }

        @Override
        public int getLongPort() {
            return serverPort();
        }

        /**
         * Test and special addresses also resolve to the configured host, so DEV and PRD differ
         * only in the env type reported.
         */
        @Override
        public String getTestMainIP() {
            return serverHost();
        }

        @Override
        public int getTestMainPort() {
            return serverPort();
        }

        @Override
        public String getTestPaymentIP() {
            return serverHost();
        }

        @Override
        public int getTestPaymentPort() {
            return serverPort();
        }

        @Override
        public String getSpeciallMainIP() {
            return serverHost();
        }

        @Override
        public int getSpecialMainPort() {
            return serverPort();
        }

        @Override
        public String getSpecialPaymentIP() {
            return serverHost();
        }

        @Override
        public int getSpecialPaymentPort() {
            return serverPort();
        }

        @Override
        public String getVersion() {
            return CTLoginConfig.APPVERSION;
        }

        @Override
        public String getSystemCode() {
            return CTLoginConfig.SYSTEMCODE;
        }

        @Override
        public String getValidExtSourceStr() {
            return "";
        }

        @Override
        public String getLanguage() {
            return CTLoginConfig.LANGUAGE;
        }

        @Override
        public String getClientID() {
            return CTLoginConfig.getClientID();
        }

        @Override
        public void saveClientID(String clientID) {
            // The client ID is saved in CTLoginConfig and also copied into BusinessController
            // under client_id.
            CTLoginConfig.saveClientID(clientID);
            BusinessController.setAttribute(CacheKeyEnum.client_id, clientID);
        }

        @Override
        public String getClientIDByClient() {
            return "";
        }

        @Override
        public String getDefaultClientID() {
            return CTLoginConfig.__defaultClientID;
        }

        @Override
        public String getSourceID() {
            return CTLoginConfig.SOURCEID;
        }

        @Override
        public String getUserID() {
            // User and device IDs come from the BusinessController attribute store, under the keys
            // user_id and mac.
            return BusinessController.getAttribute(CacheKeyEnum.user_id);
        }

        @Override
        public String getDeviceID() {
            return BusinessController.getAttribute(CacheKeyEnum.mac);
        }

        @Override
        public String getLoginTikcet() {
            // The ticket is the authentication of the session cache's current user; with no user
            // model it is empty text.
            UserInfoViewModel model = CTLoginSessionCache.getInstance(context).getUserInfoModel();
            return model == null ? "" : model.authentication;
        }
    }
}
