/*
 * Answers whether a network is usable and labels the active one. Both public checks look up a
 * ConnectivityManager from GSContextHolder.context on first use and cache it in one static field,
 * so GSContextHolder.setContext must run first. getNetworkType passes the active connection's type
 * to getNetworkTypeName, which folds mobile subtypes into TYPE_MOBILE. It then returns WIFI, an
 * operator name from getOperatorName joined to 2G, 3G or 4G, or UnKnow.
 */
package gs.business.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class GSNetworkUtil {
    /**
     * Set on first use, never reset, and shared by both entry points.
     */
    private static ConnectivityManager connectivityManager;

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            // GSContextHolder.context is used here without a null check, so calling before
            // setContext throws NullPointerException.
            connectivityManager = (ConnectivityManager) GSContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A connection that is still being set up counts here, while getNetworkType accepts only
        // one that is connected and available.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前网络信息
     */
    public static String getNetworkType() {
        String type = "";
        try {
            if (connectivityManager == null) {
                // The held context must be an Application. Any other Context type throws
                // ClassCastException, which the catch below turns into an empty result.
                Application context = (Application)GSContextHolder.context;
                if (context == null) {
                    return "";
                }
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (connectivityManager == null) {
                return type;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                type = getNetworkTypeName(networkInfo.getType());
            } else {
                type = "";
            }
        } catch (Exception e) {

        }
        // Any exception, including one from getNetworkTypeName, leaves type as "", because it is
        // assigned only after that call returns.
        return type;
    }

    // 将各类移动数据连接统一归为 TYPE_MOBILE
    private static int normalizeNetworkType(int networkType) {
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // MMS, SUPL, DUN and HIPRI are mobile data routes as well, so all five fold to
                // TYPE_MOBILE; other types pass through unchanged.
                networkType = ConnectivityManager.TYPE_MOBILE;
                break;
            default:
                break;
        }
        return networkType;
    }

    private static String getNetworkTypeName(int networkType) {
        Application context = (Application)GSContextHolder.context;
        if (context == null) {
            return "";
        }
        String networkTypeName = "UnKnow";
        networkType = normalizeNetworkType(networkType);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subcriberId = null;
        int type = 0;
        if (telephonyManager != null) {
            // getOperatorName matches the start of the subscriber ID. Reading it needs phone-state
            // permission; otherwise the SecurityException reaches the catch in getNetworkType.
            subcriberId = telephonyManager.getSubscriberId();
            // The radio technology comes from TelephonyManager, separate from the connection type.
            // Without a TelephonyManager it stays 0, which matches no case below and gives UnKnow.
            type = telephonyManager.getNetworkType();
        }
        String operatorName = getOperatorName(subcriberId);
        // Types other than WIFI and mobile, such as Ethernet, keep UnKnow.
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            networkTypeName = "WIFI";
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            String gType = "UnKnow";
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    gType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    gType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    gType = "4G";
                    break;
                default:
                    break;
            }
            // For example, an LTE radio with a listed prefix gives the operator name followed by
            // 4G, and an unlisted radio type gives the name followed by UnKnow.
            networkTypeName = operatorName + gType;
        }
        return networkTypeName;
    }

    private static String getOperatorName(String operator) {
        // Matched by prefix of the subscriber ID; a null ID or an unlisted prefix keeps the 未知
        // default.
        String operatorName = "未知";
        if (operator != null) {
            if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
                operatorName = "移动";
            } else if (operator.startsWith("46001")) {
                operatorName = "联通";
            } else if (operator.startsWith("46003")) {
                operatorName = "电信";
            }
        }
        return operatorName;
    }
}
