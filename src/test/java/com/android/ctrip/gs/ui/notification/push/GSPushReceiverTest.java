/*
 * Tests, under Robolectric, how a push broadcast becomes a notification. Each test starts with
 * both push switches on, may turn one off, then sends a broadcast built by push and reads what the
 * shadowed NotificationManager recorded. The travel test sends two pushes in a row, so its second
 * count relies on the first push having shown nothing.
 */
package com.android.ctrip.gs.ui.notification.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.List;

/**
 * A push message broadcast by the push SDK is shown as a notification whose tap opens the
 * message's link; the push switches that silence it.
 */
@RunWith(RobolectricTestRunner.class)
public class GSPushReceiverTest {

    private Application app;
    /**
     * Robolectric shadows this manager; getAllNotifications on its shadow lists what the receiver
     * posted.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both switches are set through static calls, so they carry over between tests unless
        // reset here; turning both on leaves only the switch a test turns off to decide its
        // outcome.
        GSPushUtil.setPush(true);
        GSPushUtil.setTravelforPush(true);
    }

    /**
     * Builds the broadcast the receiver listens for under this action, with every push using
     * message id m1. The link is URL-encoded into a JSON extra under jurl. In the first test the
     * link already holds %3A escapes, which encode to %253A, and the tap must still show %3A, so
     * the receiver decodes exactly once.
     */
    private void push(String title, String body, String link) throws Exception {
        Intent intent = new Intent("ctrip.android.pushsdk.receiver.1005");
        intent.putExtra("PARAM_PUSH_MSG_MID", "m1");
        intent.putExtra("PARAM_PUSH_MSG_TITLE", title);
        intent.putExtra("PARAM_PUSH_MSG_BODY", body);
        // With a null link the EXT extra is left out entirely rather than sent as empty JSON.
        if (link != null) {
            intent.putExtra("PARAM_PUSH_MSG_EXT", new JSONObject().put("jurl", URLEncoder.encode(link, "utf-8")).toString());
        }
        app.sendBroadcast(intent);
        // Under Robolectric a broadcast is delivered through the main looper, so the receiver has
        // not run until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushIsShownAndItsTapOpensTheLink() throws Exception {
        push("周末去哪儿", "北京新游记上线", "gsapp://open/webView?url=http%3A%2F%2F127.0.0.1%2Fa");

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("周末去哪儿", shadowOf(n).getContentTitle().toString());
        assertEquals("北京新游记上线", shadowOf(n).getContentText().toString());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The saved intent is the one the notification's PendingIntent would launch on a tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("gsapp://open/webView?url=http%3A%2F%2F127.0.0.1%2Fa", tap.getDataString());
    }

    @Test
    public void pushWithoutLinkIsShownWithoutData() throws Exception {
        push("通知", "没有链接", null);

        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        // A push without jurl still gets a tap intent; only its data URI is absent.
        assertEquals(null, shadowOf(n.contentIntent).getSavedIntent().getData());
    }

    @Test
    public void switchedOffPushShowsNothing() throws Exception {
        // The general switch alone is enough to silence a push, whatever its link.
        GSPushUtil.setPush(false);

        push("周末去哪儿", "北京新游记上线", "gsapp://open/webView");

        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void travelSwitchSilencesOnlyTravelStories() throws Exception {
        // With only the travel switch off, the link decides: a headStory link is dropped, while a
        // webView link still shows.
        GSPushUtil.setTravelforPush(false);

        push("游记", "头条游记", "gsapp://open/headStory/12");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        push("活动", "新活动", "gsapp://open/webView");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
