/*
 * Sets up the UBTMobileAgent tracking SDK and sends click events together with page-view traces
 * for the login module. initApp picks the client ID, works out whether the code runs in the
 * process named after the package, and selects PRD or DEV by environment type. The logCode methods
 * report through the agent, so they assume initApp has already run. A lazily created, synchronized
 * singleton is also available.
 */
package ctrip.business.login.util;

import android.app.ActivityManager;
import android.content.Context;

import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.business.comm.CommConfig;
import ctrip.business.login.CTLogin;
import ctrip.foundation.util.StringUtil;

import java.util.Map;

/**
 * Login Actionlog util
 */
public class CtripLoginActionLogUtil {

    /**
     * AppID
     */
    public static final String AppID = "YOUR_UBT_APP_ID";

    private static CtripLoginActionLogUtil actionLogUtil = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CtripLoginActionLogUtil getInstance() {
        if (actionLogUtil == null) {
            actionLogUtil = new CtripLoginActionLogUtil();
        }
        return actionLogUtil;
    }

    /**
     * initApp
     *
     * @param context content
     */
    public static void initApp(Context context) {
        String _clientID = CTLogin.getInstance().getClientID();
        // Falls back to the default client ID when none is set.
        if (StringUtil.emptyOrNull(_clientID)) {
            _clientID = CTLogin.getInstance().getDefaultClientID();
        }

        boolean appIsInForeground = false;
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()){
            // Keeps the name of the process whose pid matches this one; if none matches, the name
            // stays empty and the flag stays false.
            processName = (process.pid == pid) ? process.processName : processName;
        }
        // The flag is true only when the current process name equals the package name.
        if(processName.equals(context.getPackageName())){
            appIsInForeground = true;
        }
        // Only the production environment type reports as PRD; every other type reports as DEV.
        if (CTLogin.getInstance().getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT) {
            UBTMobileAgent.getInstance().init(context, AppID, _clientID ,appIsInForeground, Environment.PRD);
        } else { // 非生产环境标明为Dev
            UBTMobileAgent.getInstance().init(context, AppID, _clientID ,appIsInForeground, Environment.DEV);
        }
    }

    /**
     * 发送埋点
     *
     * @param activityName 当前Activity名称
     * @param name         点击标签
     */
    public static void logCode(String activityName, String name) {
        logCode(activityName, name, null);
    }

    /**
     * 发送埋点
     *
     * @param activityName 当前Activity名称
     * @param name         点击标签
     * @param params       扩展参数
     */
    public static void logCode(String activityName, String name, Map<String, Object> params) {
        // The click goes out as a "control"/"click" event first, and then a page view and trace
        // follow.
        UBTMobileAgent.getInstance().sendEvent(name, "control", "click", params);

        // 手动启动页面访问并发送trace
        String extData = null;
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry entry : params.entrySet()) {
                // Flattens the params into "key:value|" pairs, e.g. {a=1, b=2} gives "a:1|b:2|" in
                // map order; with null params, extData stays null.
                sb.append(entry.getKey()).append(":").append(entry.getValue()).append("|");
            }
            extData = sb.toString();
        }

        UBTMobileAgent.getInstance().startPageView(activityName);
        UBTMobileAgent.getInstance().trace(name, extData);
    }
}
