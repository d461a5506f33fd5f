/*
 * Robolectric tests for the push path run PushService in a ServiceController against a local
 * PushServer stub, whose address is stored in the push_cfg_v1 preferences. Each test resets
 * PushSDK's static state and starts push through the SDK. It then hands the SDK's start intent to
 * the service by hand, because Robolectric only records started services. Results are read by
 * polling the main looper for the delivery broadcast, or by inspecting the alarms the service
 * scheduled. The tests cover delivery with acknowledgement and a notification, the heartbeat and
 * wakeup intervals, and the heartbeat alarm's type.
 */
package ctrip.android.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;

import stubs.push.PushServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class PushServiceTest {

    private PushServer server;
    private Application app;
    private ServiceController<PushService> controller;

    @Before
    public void setUp() throws Exception {
        // Both static fields, instance and appContext, are nulled so getInstance rebuilds the SDK
        // against this test's application.
        for (String name : new String[]{"instance", "appContext"}) {
            Field field = PushSDK.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The stub's port is read back with getPort when its address is stored; the heartbeat test
        // replaces the second argument with 240 and expects a 4-minute heartbeat.
        server = new PushServer(0, 180);
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the stub's address is stored before the service is
        // created below.
        app.getSharedPreferences("push_cfg_v1", Context.MODE_PRIVATE).edit()
                .putString("server_address", "127.0.0.1:" + server.getPort()).commit();
        // The service's binder answers the SDK's bind, which its onCreate already makes.
        controller = Robolectric.buildService(PushService.class);
        // Registering the controller's binder for this component makes a bindService call for
        // PushService connect to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                controller.get().onBind(new Intent(app, PushService.class)));
        // create runs last, so the bind made during onCreate finds the binder already registered.
        controller.create();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.close();
    }

    /** Starts push as the app does, then runs the start command the SDK sent to the service. */
    private void startPush(String clientId) {
        PushSDK sdk = PushSDK.getInstance(app);
        sdk.setServerConfig("push-gateway.example", 80);
        sdk.registerApp(clientId);
        // The looper is idled between registerApp and startPush, so work that registerApp posts to
        // the main thread finishes first.
        shadowOf(Looper.getMainLooper()).idle();
        sdk.startPush();
        Intent start = null;
        // The last recorded intent with ACTION_START is kept and delivered to the controller with
        // flags 0 and start id 1.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (PushService.ACTION_START.equals(intent.getAction())) {
                start = intent;
            }
        }
        assertNotNull(start);
        controller.withIntent(start).startCommand(0, 1);
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each round; it
     * returns the first broadcast with the action, or null.
     */
    private Intent awaitBroadcast(String action) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(intent.getAction())) {
                    return intent;
                }
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void aPushedMessageReachesTheAppAndIsAcknowledged() throws Exception {
        startPush("client-1");
        // The message goes to 1005_client-1, the registered client id behind the same 1005 that
        // ends the broadcast action; push returns the message id, which both the broadcast and the
        // acknowledgement must carry.
        String mid = server.push("1005_client-1", "行程提醒", "明天出发", "{\"jurl\":\"gs%3A%2F%2Fhome\"}");

        Intent delivered = awaitBroadcast("ctrip.android.pushsdk.receiver.1005");

        assertNotNull(delivered);
        assertEquals("行程提醒", delivered.getStringExtra("PARAM_PUSH_MSG_TITLE"));
        assertEquals("明天出发", delivered.getStringExtra("PARAM_PUSH_MSG_BODY"));
        assertEquals(mid, delivered.getStringExtra("PARAM_PUSH_MSG_MID"));
        // The broadcast is limited to the app's own package.
        assertEquals(app.getPackageName(), delivered.getPackage());
        // The acknowledgement reaches the stub asynchronously, so the test waits up to 100 rounds
        // of 20 ms before asserting.
        for (int i = 0; i < 100 && !server.acknowledged().contains(mid); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.acknowledged().contains(mid));
        // The stored stub address wins over the host passed to setServerConfig: the resolved
        // server IP is the loopback.
        assertEquals("127.0.0.1", PushConfig.getServerIp(app));
        // The app's push receiver shows it.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("行程提醒", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void theHeartbeatFollowsTheIntervalTheServerSends() throws Exception {
        // Replaces the setUp stub with one given 240, and points the stored address at its new
        // port before push starts.
        server.close();
        server = new PushServer(0, 240);
        app.getSharedPreferences("push_cfg_v1", Context.MODE_PRIVATE).edit()
                .putString("server_address", "127.0.0.1:" + server.getPort()).commit();
        startPush("client-2");
        server.push("1005_client-2", "t", "b", null);
        // Waiting for a delivery ensures the service has talked to this server before its alarms
        // are read.
        assertNotNull(awaitBroadcast("ctrip.android.pushsdk.receiver.1005"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long heartbeat = -1;
        long wakeup = -1;
        // Each alarm's delay is its trigger time minus the current elapsed realtime: 240 from the
        // server must yield 4 × 60 × 1000 = 240000 ms for the heartbeat, and the wakeup must be 20
        // minutes away.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (PushService.ACTION_HEARTBEAT.equals(intent.getAction())) {
                heartbeat = alarm.triggerAtTime - SystemClock.elapsedRealtime();
            } else if (PushService.ACTION_WAKEUP.equals(intent.getAction())) {
                wakeup = alarm.triggerAtTime - SystemClock.elapsedRealtime();
            }
        }
        assertEquals(4 * 60 * 1000, heartbeat);
        assertEquals(20 * 60 * 1000, wakeup);
    }

    @Test
    public void theHeartbeatAlarmWakesTheSleepingDevice() throws Exception {
        startPush("client-3");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The value stays -1 if no heartbeat alarm was scheduled, which fails the assertion.
        int type = -1;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (PushService.ACTION_HEARTBEAT.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                type = alarm.getType();
            }
        }
        // ELAPSED_REALTIME_WAKEUP alarms fire even while the device sleeps, unlike plain
        // ELAPSED_REALTIME.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, type);
    }
}
