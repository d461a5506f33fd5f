/*
 * Turns a push broadcast into a system notification. onReceive accepts only the push SDK's action,
 * and only while GSPushUtil reports push as enabled. It reads the title, the body and an optional
 * JSON extra, and makes the extra's URL-encoded "jurl" the data URI of the intent the notification
 * opens. The first path segment of that URI, read through GSPushUtil, lets the travel-push switch
 * drop "headStory" messages before anything is shown.
 */
package com.android.ctrip.gs.ui.notification.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.TraceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GSPushReceiver extends BroadcastReceiver {

    /**
     * Taken from the clock when the receiver object is built, so notifications posted by the same
     * instance share one id and replace each other. The modulo keeps the long timestamp within int
     * range before the cast.
     */
    private int random_Notification_Id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

    /**
     * 接收到
     *
     * @param paramContext
     * @param paramIntent
     */
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        if (paramIntent != null
                    && paramIntent.getAction()
                    .equals("ctrip.android.pushsdk.receiver.1005") && GSPushUtil.isPushOpen()) {

            String acid = paramIntent
                    .getStringExtra("PARAM_PUSH_MSG_ACID");

            String mid = paramIntent.getStringExtra("PARAM_PUSH_MSG_MID");

            String expired = paramIntent.getStringExtra("PARAM_PUSH_MSG_EXPIRED");

            String title = paramIntent.getStringExtra("PARAM_PUSH_MSG_TITLE");
            String body = paramIntent.getStringExtra("PARAM_PUSH_MSG_BODY");
            String ext = paramIntent.getStringExtra("PARAM_PUSH_MSG_EXT");
            String jurl = null;
            // The extra is optional. When it is missing, empty, not JSON or has no "jurl" key,
            // jurl stays null and the notification opens an intent with no data. The receipt trace
            // is recorded only after "jurl" was found.
            if (!TextUtils.isEmpty(ext)) {
                try {
                    JSONObject json = new JSONObject(ext);
                    jurl = json.getString("jurl");
                    TraceUtil.trace("c_gs_push_received");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jurl != null) {
                try {
                    jurl = URLDecoder.decode(jurl, "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }

            Intent intent = new Intent();
            if (!TextUtils.isEmpty(jurl)) intent.setData(Uri.parse(jurl));

            String host = GSPushUtil.getNotificationUriHost(intent);
            if (host.equals("headStory") && !GSPushUtil.isTravelPushOpen()) {
                return;
            }

            // The tap target is the intent built above, so where a tap leads depends only on the
            // decoded link.
            PendingIntent contentIntent = PendingIntent.getActivity(GSApplication.getInstance(), 0, intent, 0);
            Notification notify = null;
            TraceUtil.trace("PushReceiver");
            // Notification.Builder.build() exists from API 16 on; older releases build the same
            // notification through getNotification().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notify = new Notification.Builder(GSApplication.getInstance())
                                 .setSmallIcon(R.drawable.ic_launcher)
                                 .setTicker("旅游指南")
                                 .setContentTitle(title)
                                 .setContentText(body)
                                 .setWhen(System.currentTimeMillis())
                                 .setContentIntent(contentIntent)
                                 .build();
            } else {
                notify = new Notification.Builder(GSApplication.getInstance())
                                 .setSmallIcon(R.drawable.ic_launcher)
                                 .setTicker("旅游指南")
                                 .setContentTitle(title)
                                 .setContentText(body)
                                 .setWhen(System.currentTimeMillis())
                                 .setContentIntent(contentIntent)
                                 .getNotification();
            }
            // Auto-cancel removes the notification once the user taps it.
            notify.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager mNM = (NotificationManager) GSApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
// Issues the notification.
            mNM.notify(random_Notification_Id, notify);
        }
    }

}
