/*
 * Reads debug switches from DispatcherContext. Debug mode is on only when the "Debug_Mode" config
 * equals 1. Outside debug mode, the two address getters return an empty string without reading
 * their config keys.
 */
package com.ctrip.ubt.mobile.util;

import com.ctrip.ubt.mobile.common.DispatcherContext;

/**
 * Debug工具类
 */
public class DebugUtil {

    /**
     * Debug模式判断
     * @return true表示Debug模式
     */
    public static boolean isDebugMode() {
        int debugMode = DispatcherContext.getInstance().getConfigInt("Debug_Mode", 0);
        // Any value other than 1, including the default 0, means debug mode is off.
        return debugMode == 1;
    }

    /**
     * 获取Debug模式下的TCP地址
     * @return 返回Debug模式下的TCP地址
     */
    public static String getTCPDebugIP() {
        String tcpDebugIp = "";
        if (isDebugMode()) {
            tcpDebugIp = DispatcherContext.getInstance().getConfigString("IP_LIST_DEBUG", "");
        }
        return tcpDebugIp;
    }

    /**
     * 获取Debug模式下的HTTP地址
     * @return 返回Debug模式下的HTTP地址
     */
    public static String getHTTPDebugUrl() {
        String captureSourceURL = "";
        if (isDebugMode()) {
            captureSourceURL = DispatcherContext.getInstance().getConfigString("DISPATCH_URL_DEBUG", "");
        }
        return captureSourceURL;
    }
}
