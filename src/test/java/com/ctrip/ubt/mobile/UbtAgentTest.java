/*
 * Starts the analytics agent inside Robolectric the way the app does and points it at a local
 * UbtCollector, then drives the agent's public entry points and checks what the collector
 * receives. setUp starts a fresh collector and writes its settings into the application. It then
 * sets the context holders, the database and the agent, in that order. Each test triggers page
 * views, events, debug links, monitors or a crash, then polls the collector with await and asserts
 * on the matching record. The agent is one per process, so config values, the current page and
 * crash files carry over between tests unless a test resets them.
 */
package com.ctrip.ubt.mobile;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.service.CrashHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;
import gs.business.common.CtripActionLogUtil;
import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.model.db.GSDBManager;
import gs.business.utils.GSContextHolder;
import gs.business.view.GSCommonActivity;
import stubs.ubt.UbtCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The agent started the way CtripActionLogUtil.initUbt starts it, with its send
 * addresses (settings) pointing at the collector stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UbtAgentTest {

    private UbtCollector collector;
    private Application app;

    @Before
    public void setUp() throws Exception {
        collector = new UbtCollector();
        collector.start(0, 0);
        // The value goes into the collector's settings before writeAgentSettings runs, so it is in
        // place when the agent's settings are written.
        collector.settings().put("DISPATCH_PERIOD", "100");
        app = RuntimeEnvironment.getApplication();
        // This must come before initUbt, or the agent would start without the collector's
        // addresses.
        collector.writeAgentSettings(app);
        // what GSApplication.onCreate sets up before its background AppInitTask starts the agent
        GSContextHolder.setContext(app);
        FoundationContextHolder.setContext(app);
        GSDBManager.init(app);
        CtripActionLogUtil.initUbt(app);
        // Robolectric gives each test a new Application, so an identity mismatch means the agent
        // still holds an earlier test's context.
        if (DispatcherContext.getInstance().getContext() != app) {
            // the agent lives once per process: an earlier test started it, so start its parts
            // again on this test's application
            UBTInitiator.getInstance().initializeUBT(app, true, Environment.PRD);
        }
    }

    @After
    public void tearDown() {
        // Each test gets its own collector, so records from one test never satisfy another test's
        // await.
        collector.stop();
    }

    @Test
    public void pageViewAndTrackedEventReachCollectorWithPageCodeAndData() throws Exception {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("city", "Shanghai");
        CtripActionLogUtil.logPageView("gs_dest_home", attrs);
        // The two trailing arguments are expected to arrive as the event's click and detail
        // fields, with no type field added.
        GSCommonUtil.trackEventWithParams("gs_dest_home_like", "poi", "42", null);

        // await returns null if nothing matches within the timeout (ms), so the asserts below
        // print every record received to show what did arrive.
        UbtCollector.Record pv = collector.await("m_pv", "gs_dest_home", null, 30000);
        UbtCollector.Record click = collector.await("m_action", "gs_dest_home", "c_gs_dest_home_like", 30000);
        assertNotNull("page view not received: " + collector.records(), pv);
        assertNotNull("event not received: " + collector.records(), click);
        assertEquals("Shanghai", pv.data.get("city"));
        assertEquals("com.android.gs", pv.data.get("package"));
        assertEquals("poi", click.data.get("click"));
        assertEquals("42", click.data.get("detail"));
        assertFalse(click.data.containsKey("type"));
        // A shared pvid shows the tracked event was tied to the page view logged just before it.
        assertEquals(pv.pvid, click.pvid);
        assertEquals(CtripActionLogUtil.APP_ID, click.appid);
        assertEquals(GSDeviceHelper.getDeviceUuid(app), click.cid);
        assertEquals(UBTMobileAgent.getInstance().getVid(), click.vid);
        assertEquals("gs_dest_home", UBTMobileAgent.getInstance().getCurrentPage().get("page"));
    }

    @Test
    public void storyTextScreenLogsItsPageAndTheTappedSave() throws Exception {
        Intent intent = new Intent(app, GSCommonActivity.class);
        intent.putExtra("KEY_FRAGMENT_CLASS", "com.ctrip.gs.note.GSStoryTextFragment");
        // The extra names the fragment the common activity hosts, so this opens the story text
        // editor screen.
        GSCommonActivity activity = Robolectric.buildActivity(GSCommonActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(com.android.ctrip.gs.R.id.content)).setText("West Lake at dawn");
        // With text entered, cancel brings up a dialog, and the test expects a tap on its right
        // button to be logged as the boxsave action.
        activity.findViewById(com.android.ctrip.gs.R.id.edit_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.android.ctrip.gs.R.id.right_btn).performClick();

        UbtCollector.Record pv = collector.await("m_pv", "gs_travelnoteswordedit", null, 30000);
        UbtCollector.Record save = collector.await("m_action", "gs_travelnoteswordedit",
                "c_gs_travelnoteswordedit-boxsave", 30000);
        assertNotNull("page view not received: " + collector.records(), pv);
        assertNotNull("tap not received: " + collector.records(), save);
        assertEquals("com.android.gs", pv.data.get("package"));
        assertEquals(GSDeviceHelper.getAppVersion(app), pv.data.get("app_version"));
    }

    @Test
    public void nextPageViewNamesThePreviousPage() throws Exception {
        UBTMobileAgent agent = UBTMobileAgent.getInstance();
        agent.startPageView("gs_page_a");
        // startPageView returns the new page's pvid, which the collected record must carry.
        int pvidB = agent.startPageView("gs_page_b");
        UbtCollector.Record b = collector.await("m_pv", "gs_page_b", null, 30000);
        assertNotNull(collector.records().toString(), b);
        assertEquals("gs_page_a", b.prevPage);
        assertEquals(pvidB, b.pvid);
        // leaving a page reports how long it was shown
        assertNotNull(collector.await("m_metric", null, "fx.ubt.mobile.pv.duration", 30000));
    }

    @Test
    public void debugLinkRegistersDeviceAndSwitchesDebugMode() throws Exception {
        UBTMobileAgent agent = UBTMobileAgent.getInstance();
        // A link outside the ctrip-ubt scheme is not handled.
        assertFalse(agent.processURL("http://example.com/x"));
        // The query is the collector's dispatch URL with bf.gif replaced by debug, so the link
        // names the collector's own host.
        assertTrue(agent.processURL("ctrip-ubt://debugOn?" + collector.dispatchUrl().replace("bf.gif", "debug")));
        // The default 0 differs from the expected 1, and at the debugOff check the default 1
        // differs from the expected 0, so each assert passes only if the value was actually
        // stored.
        assertEquals(1, DispatcherContext.getInstance().getConfigInt("Debug_Mode", 0));
        UbtCollector.Record reg = collector.await("debug", null, null, 10000);
        assertNotNull(reg);
        assertEquals(agent.getVid(), reg.vid);
        assertTrue(agent.processURL("ctrip-ubt://debugOff"));
        assertEquals(0, DispatcherContext.getInstance().getConfigInt("Debug_Mode", 1));
    }

    @Test
    public void debugLinkNamingAnotherHostIsNotFollowed() throws Exception {
        // The host here is not the collector's, so the link is refused and debug mode is not
        // switched on.
        assertFalse(UBTMobileAgent.getInstance().processURL("ctrip-ubt://debugOn?http://collector.invalid/debug"));
        assertEquals(0, DispatcherContext.getInstance().getConfigInt("Debug_Mode", 0));
    }

    @Test
    public void monitorsAndTopPriorityEventsAreSentAtOnce() throws Exception {
        UBTMobileAgent agent = UBTMobileAgent.getInstance();
        agent.startPageView("gs_rt");
        Map<String, String> tags = new HashMap<>();
        tags.put("api", "GetHome");
        agent.trackMonitor("gs.api.cost", 120, tags);
        // Monitors are awaited for 10 s rather than the 30 s used for dispatched data, since they
        // are expected to go out at once.
        UbtCollector.Record m = collector.await("m_monitor", "gs_rt", "gs.api.cost", 10000);
        assertNotNull(collector.records().toString(), m);
        assertEquals(120.0, m.value, 0);
        assertEquals("GetHome", m.data.get("api"));

        // With this priority the action is expected over TCP (the record's via field), and the
        // switch below moves the next one to HTTP.
        DispatcherContext.getInstance().updateConfig("PRIOR_m_action", "99");
        agent.sendEvent("c_rt_tcp", "control", "click", null);
        assertEquals("tcp", collector.await("m_action", "gs_rt", "c_rt_tcp", 10000).via);
        DispatcherContext.getInstance().updateConfig("SWITCH_TCP_TO_HTTP", "1");
        agent.sendEvent("c_rt_http", "control", "click", null);
        assertEquals("http", collector.await("m_action", "gs_rt", "c_rt_http", 10000).via);
    }

    @Test
    public void crashIsReportedAtTheNextStart() throws Exception {
        File dir = new File(app.getFilesDir(), "crash_report");
        File[] earlier = dir.listFiles();
        // listFiles returns null when the folder does not exist yet, which the loop guard allows
        // for.
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();    // a crash of an earlier test's threads, caught by the same handler
        }
        CrashHandler.getInstance().handleException(Thread.currentThread(), new IllegalStateException("boom"));
        // handleException is expected to save exactly one report file for this exception.
        assertEquals(1, dir.listFiles().length);
        CrashHandler.getInstance().init(app);     // as at start: the saved report goes out 10 s later
        UbtCollector.Record r = collector.await("m_trace", null, "fx.ubt.mobile.appcrash", 30000);
        assertNotNull(collector.records().toString(), r);
        String json = r.data.get("ubt-json");
        assertTrue(json, json.contains("java.lang.IllegalStateException: boom"));
        // The saved trace must include this test method's frame, showing the stack of the crashing
        // thread was kept.
        assertTrue(json, json.contains("UbtAgentTest.crashIsReportedAtTheNextStart"));
        // Once the report is sent, its file is removed.
        assertEquals(0, dir.listFiles().length);
    }
}
