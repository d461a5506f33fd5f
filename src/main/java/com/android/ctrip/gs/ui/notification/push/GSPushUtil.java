/*
 * Keeps the on/off switches for push messages in app preferences and starts or stops the push SDK
 * to match. Each switch is one boolean key, and every getter defaults to true, so a switch that
 * was never set counts as on. initPush reads the master switch: off stops the SDK, while on sets
 * the server endpoint and starts registration on a background thread. GSPushReceiver checks the
 * master and travel switches and calls getNotificationUriHost for each incoming message.
 */
package com.android.ctrip.gs.ui.notification.push;

import android.content.Intent;
import android.util.Log;

import com.android.ctrip.gs.GSApplication;

import ctrip.android.pushsdk.PushSDK;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.GSModelDefines;

import java.util.List;

public class GSPushUtil {

    public static final String TAG = GSPushUtil.class.getCanonicalName();
    public static final boolean IS_PUSH_DEBUG = false;

    /**
     * These are preference keys. Renaming one makes stored choices fall back to the default of
     * true.
     */
    public static final String IS_PUSH_OPEN = "is_push_open";
    public static final String IS_SUBSCRIBE_PUSH_OPEN = "is_subscribe_push_open";
    public static final String IS_ACTIVITY_INFOR_PUSH_OPEN = "is_activity_infor_push_open";
    public static final String IS_TRAVEL_PUSH_OPEN = "is_travel_push_open";

    public static void setPush(boolean open) {
        GSPreferencesHelper.getInstance(GSApplication.getInstance()).putBoolean(IS_PUSH_OPEN, open);
    }

    public static void setSubsscribePush(boolean open) {
        GSPreferencesHelper.getInstance(GSApplication.getInstance()).putBoolean(IS_SUBSCRIBE_PUSH_OPEN, open);
    }

    public static void setActivityInforPush(boolean open) {
        GSPreferencesHelper.getInstance(GSApplication.getInstance()).putBoolean(IS_ACTIVITY_INFOR_PUSH_OPEN, open);
    }

    public static void setTravelforPush(boolean open) {
        GSPreferencesHelper.getInstance(GSApplication.getInstance()).putBoolean(IS_TRAVEL_PUSH_OPEN, open);
    }

    public static boolean isPushOpen() {
        return GSPreferencesHelper.getInstance(GSApplication.getInstance()).getBoolean(IS_PUSH_OPEN, true);
    }

    public static boolean isSubscribePushOpen() {
        return GSPreferencesHelper.getInstance(GSApplication.getInstance()).getBoolean(IS_SUBSCRIBE_PUSH_OPEN, true);
    }

    public static boolean isActivityInforPushOpen() {
        return GSPreferencesHelper.getInstance(GSApplication.getInstance()).getBoolean(IS_ACTIVITY_INFOR_PUSH_OPEN, true);
    }

    public static String getNotificationUriHost(Intent intent) {
        if (intent.getData() == null) {
            return " ";
        }
        List<String> l = intent.getData().getPathSegments();
        return !l.isEmpty() ? l.get(0) : " ";
    }

    public static boolean isTravelPushOpen() {
        return GSPreferencesHelper.getInstance(GSApplication.getInstance()).getBoolean(IS_TRAVEL_PUSH_OPEN, true);
    }

    public static void initPush() {
        Log.d(TAG, "push initialized");
        PushSDK pushSDK = PushSDK.getInstance(GSApplication.getInstance());
        // With the master switch off, the SDK is stopped and no registration starts.
        if (!isPushOpen()) {
            pushSDK.stopPush();
        } else {
            if (GSModelDefines.debugMode) {
                // In debug mode a stored choice picks the endpoint, defaulting to 3, the same
                // endpoint the release branch uses. Any value other than 1, 2 or 3 leaves the
                // server config unset.
                int index = GSPreferencesHelper.getInstance(GSApplication.getInstance()).getInt("debug_address_checked", 3);
                Log.d("PushDebug", "GSPushUtil initPush index = " + index);
                pushSDK.enableLog(true);
                switch (index) {
                    case 1:
                        pushSDK.setServerConfig("10.2.9.158", 8080);
                        break;
                    case 2:
                        pushSDK.setServerConfig("10.2.25.125", 8080);
                        break;
                    case 3:
                        pushSDK.setServerConfig("push-gateway.example", 80);
                        break;
                }
            } else {
                pushSDK.enableLog(true);
                pushSDK.setServerConfig("push-gateway.example", 80);
            }

            // Registration runs off the calling thread. The task keeps this SDK instance, and
            // PushRegisterCallback reads it back through registerTask.pushSDK to register the
            // token and start push.
            new Thread(new PushRegisterTask(pushSDK)).start();
        }
    }

}
