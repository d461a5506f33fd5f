/*
 * Wraps the UBT mobile agent for analytics: agent setup, per-uid traffic counters, page views,
 * click events, metrics and traces. initUbt is the method that initializes the shared agent with
 * the device uuid and an environment, then installs global status attributes and sends one traffic
 * report. Page-view and trace helpers pass caller maps through buildCommonAttributes, which adds
 * app, locale, device and time fields to that same map before it is sent.
 */
package gs.business.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.provider.Settings;

import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import gs.business.model.GSModelDefines;
import gs.business.utils.GSContextHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 注意：
 * traffic单位为字节
 *
 * description:
 * 日志、统计上传管理类
 *
 */
public class CtripActionLogUtil {
    public static final String APP_ID = "UBT_APP_ID";
    private static CtripActionLogUtil instance;

    /**
     * 获取实例，防止空指针
     *
     * @return
     */
    public synchronized static CtripActionLogUtil getInstance() {
        if (instance == null) {
            instance = new CtripActionLogUtil();
        }
        return instance;
    }

    private CtripActionLogUtil() {
        // just nothing
    }

    /**
     * 获得接收到的字节数
     *
     * @return
     */
    private static long getReceivedBytes() {
        int uid = android.os.Process.myUid();
        // The counter is read twice; a TrafficStats.UNSUPPORTED result is reported as 0 rather
        // than as the sentinel value.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getUidRxBytes(uid);
    }

    /**
     * 获取已传输的字节数
     *
     * @return
     */
    private static long getSentBytes() {
        int uid = android.os.Process.myUid();
        return TrafficStats.getUidTxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getUidTxBytes(uid);
    }

    /**
     * 上报接收和发送的字节数
     */
    public static void reportTraffic() {
        // Sends the cumulative byte counts under the pv metric names, with no extra attributes.
        long tempReceivedBytes = getReceivedBytes();
        long tempSentBytes = getSentBytes();
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", tempReceivedBytes, null);
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", tempSentBytes, null);
    }

    /**
     * Registers the current counts under the same two hybrid metric names that reportHybridTraffic
     * later sends to.
     */
    public static void initTraffic() {
        long tempReceivedBytes = getReceivedBytes();
        long tempSentBytes = getSentBytes();
        UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.hybrid.pv.receivedBytes", tempReceivedBytes);
        UBTMobileAgent.getInstance().initDeltaMetric("fx.ubt.mobile.hybrid.pv.sentBytes", tempSentBytes);
    }

    /**
     * 上报Hybrid页面接收和发送的字节数
     */
    public static void reportHybridTraffic(HashMap<String, String> map) {
        // The caller's map goes with both sends; these hybrid names are separate from the names
        // used by reportTraffic.
        long tempReceivedBytes = getReceivedBytes();
        long tempSentBytes = getSentBytes();
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.hybrid.pv.receivedBytes", tempReceivedBytes, map);
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.hybrid.pv.sentBytes", tempSentBytes, map);
    }

    /**
     * 初始化UBT，开始记录日志
     *
     * @param context
     */
    public static void initUbt(Context context) {
        String uuid = GSDeviceHelper.getDeviceUuid(context);
        int pid = android.os.Process.myPid();
        String processName = "";
        // Finds this process's name by pid; the name stays empty when the process list is null or
        // has no match.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        if (processName.equals(context.getPackageName())) {
        }
        // debugMode selects DEV or PRD; every other init argument is the same in both branches.
        if (GSModelDefines.debugMode) {
            UBTMobileAgent.getInstance().init(context, APP_ID, uuid, true, Environment.DEV);
        } else {
            UBTMobileAgent.getInstance().init(context, APP_ID, uuid, true, Environment.PRD);
        }
        // Runs after init, so the global variables and the first traffic report go to the
        // initialized agent.
        setGlobalAppStatus(context);
        reportTraffic();
    }

    /**
     * 设置全局页面属性(Global Variable)
     *
     * @param context
     */
    public static void setGlobalAppStatus(Context context) {
        // A null context is skipped; otherwise getStatusAttributes rebuilds the full status map
        // from location, network, user and device data on every call.
        if (context != null) {
            HashMap<String, Object> status = CtripAppStatusManager.getStatusAttributes(context);
            UBTMobileAgent.getInstance().setGlobalVars(status);
        }
    }

    /**
     * 应用退出，UBT释放资源
     */
    public static void onAppTerminated() {
        UBTMobileAgent.getInstance().appTerminated();
    }

    public static void emptyAttributes(Map<String, Object> attributes) {
        // nothing
    }

    // ---------------------------------------------------------------------------------
    // Page
    // ---------------------------------------------------------------------------------

    /**
     * 用于实际记录日志
     *
     * @param key
     */
    public static void logPage(String key) {
        // Sends the page view with only the common attributes.
        logPageView(key, null);
    }

    /**
     * 用于记录Page view
     *
     * @param sPage
     * @param attributes
     */
    public static void logPageView(String sPage, Map<String, Object> attributes) {
        Tick.begin("ActionLog_logPage");
        // A null or empty page name sends nothing, not even the traffic report.
        if (null == sPage || 0 == sPage.length()) {
            return;
        }
        Tick.begin("logNativeDataFlow");
        reportTraffic();
        Tick.end();
        Tick.begin("startPageView with PVAttributes");
        // When the caller passed a map, the common keys are written into it, so the caller sees
        // them afterwards.
        attributes = buildCommonAttributes(attributes);
        UBTMobileAgent.getInstance().startPageView(sPage, attributes);
        Tick.end();
    }

    /**
     * H5喜欢用o_remarking来打三方访问地址，这里集中处理一下，减少页面上的封装
     */
    public static void logRemark(String url, Map<String, Object> map) {
        if (StringUtil.emptyOrNull(url)) {
            return;
        }
        // Common attributes are added first, so a url key in the caller's map is replaced by the
        // argument.
        Map<String, Object> attributes = buildCommonAttributes(map);
        attributes.put("url", url);
        UBTMobileAgent.getInstance().trace("o_remarking", attributes);
    }

    /**
     * 以点击事件的形式上报
     */
    public static void logRemark(String url) {
        // Unlike the two-argument form, the url becomes the event name of a click event, and no
        // common attributes are added.
        sendEvent2(url, null);
    }

    /**
     * 用于普通的按钮等点击埋点
     *
     * @param event
     * @param map
     */
    public static void sendEvent2(String event, Map<String, Object> map) {
        // Every event here is typed control/click, and the map is passed as given, without common
        // attributes.
        UBTMobileAgent.getInstance().sendEvent(event, "control", "click", map);
    }

    /**
     * 用于发送Metric
     */
    public static void sendMetric2(String eventName, Double eventValue, Map<String, String> attributes) {
        // Passes straight through; these attributes are String-valued, unlike the Object maps used
        // for pages and traces.
        UBTMobileAgent.getInstance().sendMetric(eventName, eventValue, attributes);
    }

    /**
     * 用于Trace数据
     *
     * @param infoType
     * @param map
     */
    public static void traceValue(String infoType, Object map) {
        Tick.begin("trace");
        // The payload goes to the agent untouched, so unlike logRemark and logPageId, no common
        // attributes are added.
        UBTMobileAgent.getInstance().trace(infoType, map);
        Tick.end();
    }

    /**
     * 用于增加了额外的订单参数
     *
     * @param orderId
     * @param pageName
     * @param map
     */
    public static void logOrderPage(String orderId, String pageName, Map<String, Object> map) {
        // Without a map a new one is created; otherwise orderID is written into the caller's map,
        // replacing any earlier value.
        if (map == null) {
            map = new HashMap<String, Object>();
        }
        map.put("orderID", orderId);
        logPageView(pageName, map);
    }

    /**
     * H5 页面有page——id，且喜欢用o_remarking拼
     */
    public static void logHybridPage(String url, Map<String, Object> map) {
        if (StringUtil.emptyOrNull(url)) {
            return;
        }
        Map<String, Object> attributes = buildCommonAttributes(map);
        attributes.put("page_id", url);
        // Same payload shape as logPageId below, but traced under o_remarking_hybrid instead of
        // o_remarking.
        UBTMobileAgent.getInstance().trace("o_remarking_hybrid", attributes);
    }

    /**
     * H5 页面有page——id，且喜欢用o_remarking拼
     */
    public static void logPageId(String page_id, Map<String, Object> map) {
        if (StringUtil.emptyOrNull(page_id)) {
            return;
        }
        Map<String, Object> attributes = buildCommonAttributes(map);
        attributes.put("page_id", page_id);
        UBTMobileAgent.getInstance().trace("o_remarking", attributes);
    }

    /**
     * 基础属性构建，防止空指针
     *
     * @param attributes
     * @return
     */
    private static Map<String, Object> buildCommonAttributes(Map<String, Object> attributes) {
        // A null map is replaced by a new one, and existing keys with these names are overwritten.
        // GSContextHolder.context must already be set, since it is dereferenced without a check.
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        Context context = GSContextHolder.context;
        attributes.put("app_version", GSDeviceHelper.getAppVersion(context));
        // Both values are display names in the default locale's language, not codes; a US English
        // default gives United States and English.
        attributes.put("country_no", Locale.getDefault().getDisplayCountry());
        attributes.put("country_language", Locale.getDefault().getDisplayLanguage());//用户语言
        attributes.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        attributes.put("view_time", DateUtil.getCalendarStrBySimpleDateFormat(
                DateUtil.getCurrentCalendar(), 2));
        attributes.put("package", "com.android.gs");
        return attributes;
    }
}
