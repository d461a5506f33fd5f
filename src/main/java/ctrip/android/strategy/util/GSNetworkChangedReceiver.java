/*
 * Listens for Wi-Fi and connectivity broadcasts through one shared receiver instance, and posts a
 * network-switch event on the default EventBus when the active network type changes to mobile.
 * register and unregister attach and detach that same static instance, so the last seen network
 * type stored in it carries over from one broadcast to the next. Wi-Fi state broadcasts are only
 * logged. Only connectivity broadcasts read the current type from
 * GSStrategyNetworkUtil.getNetworkType, compare it with the stored one and update it.
 */
package ctrip.android.strategy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import ctrip.business.login.util.LogUtil;

import gs.business.common.eventbus.EventBus;

public class GSNetworkChangedReceiver extends BroadcastReceiver {

    /**
     * Per-instance log tag taken from the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();

    // 单例
    private static GSNetworkChangedReceiver networkChangedReceiver = new GSNetworkChangedReceiver();
    // 上次的网络类型
    public GSStrategyNetworkUtil.MNetworkType mLastNetworkType = null;

    /**
     * 添加网络变化action
     */
    public static void register(Context context) {
        // Any exception from registration is printed and swallowed, so the caller is never told
        // whether the receiver was attached.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // All three actions are delivered to the one static instance, which is the same object
            // unregister later removes.
            context.registerReceiver(networkChangedReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除网络变化action
     */
    public static void unregister(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Removes the shared instance. Unregistering a receiver that is not registered makes
            // Android throw IllegalArgumentException, which the catch below prints and swallows.
            context.unregisterReceiver(networkChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two action checks are independent, and each intent carries one action, so at most one
     * branch runs per broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // wifi开关变化广播
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Every case here only logs. A null last type means no connectivity broadcast has been
            // handled yet, which is logged as the first start.
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    // wifi开启
                    if(mLastNetworkType == null) {
                        LogUtil.e(TAG, "首次启动");
                    } else {
                        LogUtil.e(TAG, ">>>>--------start-------->>>>");
                    }
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    // wifi程序关闭
                    if(mLastNetworkType == null) {
                        LogUtil.e(TAG, "首次启动....");
                    } else {
                        LogUtil.e(TAG, ">>>>--------start-------->>>>");
                    }
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    if(mLastNetworkType == null) {
                        LogUtil.e(TAG, "首次启动....");
                    } else {
                        LogUtil.e(TAG, ">>>>--------start-------->>>>");
                    }
                    break;
            }

        }

        // 网络状态改变广播
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The type computed here is compared with the type stored from the previous
            // connectivity broadcast.
            GSStrategyNetworkUtil.MNetworkType mNetworkType = GSStrategyNetworkUtil.getNetworkType(connectivityManager);

            // The first connectivity broadcast only seeds the stored type and posts nothing.
            // Android delivers this sticky broadcast as soon as the receiver is registered.
            if(mLastNetworkType != null) {
                //udpate
                if(!mLastNetworkType.equals(mNetworkType)) {

                    LogUtil.e(TAG, "呼叫下载处理逻辑");
                    if (mNetworkType.isMobile()) {
                        GSNetworkSwitch gsns = GSNetworkSwitch.WIFI_TO_MOBILE;
                        EventBus.getDefault().post(gsns);
                    }
                    LogUtil.e(TAG, "<<<<--------end--------<<<<");
                    // The stored type is updated only on a change, so repeated broadcasts with the
                    // same type do nothing.
                    mLastNetworkType = mNetworkType;
                }
            } else {
                mLastNetworkType = mNetworkType;
            }
        }
    }

}
