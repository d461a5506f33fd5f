package com.ctrip.ubt.mobile;

import android.app.Application;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.service.CrashHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import stubs.ubt.UbtCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J104/J105: the agent started the way CtripActionLogUtil.initUbt starts it, with its send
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
        collector.settings().put("DISPATCH_PERIOD", "100");
        app = RuntimeEnvironment.getApplication();
        collector.writeAgentSettings(app);
        // initUbt: init(context, APP_ID, device uuid, true, PRD or DEV)
        UBTMobileAgent.getInstance().init(app, "UBT_APP_ID", "client-7", true, Environment.PRD);
        if (DispatcherContext.getInstance().getContext() != app) {
            // the agent lives once per process: an earlier test started it, so start its parts
            // again on this test's application
            UBTInitiator.getInstance().initializeUBT(app, true, Environment.PRD);
        }
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    @Test
    public void pageViewAndTappedEventReachCollectorWithPageCodeAndData() throws Exception {
        UBTMobileAgent agent = UBTMobileAgent.getInstance();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("city", "Shanghai");
        agent.startPageView("gs_dest_home", attrs);
        Map<String, Object> data = new HashMap<>();
        data.put("poiId", 42);
        agent.sendEvent("c_gs_like", "control", "click", data);

        UbtCollector.Record pv = collector.await("m_pv", "gs_dest_home", null, 30000);
        UbtCollector.Record click = collector.await("m_action", "gs_dest_home", "c_gs_like", 30000);
        assertNotNull("page view not received: " + collector.records(), pv);
        assertNotNull("event not received: " + collector.records(), click);
        assertEquals("Shanghai", pv.data.get("city"));
        assertEquals("42", click.data.get("poiId"));
        assertEquals(pv.pvid, click.pvid);
        assertEquals("UBT_APP_ID", click.appid);
        assertEquals("client-7", click.cid);
        assertEquals(agent.getVid(), click.vid);
        assertEquals("gs_dest_home", agent.getCurrentPage().get("page"));
    }

    @Test
    public void nextPageViewNamesThePreviousPage() throws Exception {
        UBTMobileAgent agent = UBTMobileAgent.getInstance();
        agent.startPageView("gs_page_a");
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
        assertFalse(agent.processURL("http://example.com/x"));
        assertTrue(agent.processURL("ctrip-ubt://debugOn?" + collector.dispatchUrl().replace("bf.gif", "debug")));
        assertEquals(1, DispatcherContext.getInstance().getConfigInt("Debug_Mode", 0));
        UbtCollector.Record reg = collector.await("debug", null, null, 10000);
        assertNotNull(reg);
        assertEquals(agent.getVid(), reg.vid);
        assertTrue(agent.processURL("ctrip-ubt://debugOff"));
        assertEquals(0, DispatcherContext.getInstance().getConfigInt("Debug_Mode", 1));
    }

    @Test
    public void monitorsAndTopPriorityEventsAreSentAtOnce() throws Exception {
        UBTMobileAgent agent = UBTMobileAgent.getInstance();
        agent.startPageView("gs_rt");
        Map<String, String> tags = new HashMap<>();
        tags.put("api", "GetHome");
        agent.trackMonitor("gs.api.cost", 120, tags);
        UbtCollector.Record m = collector.await("m_monitor", "gs_rt", "gs.api.cost", 10000);
        assertNotNull(collector.records().toString(), m);
        assertEquals(120.0, m.value, 0);
        assertEquals("GetHome", m.data.get("api"));

        DispatcherContext.getInstance().updateConfig("PRIOR_m_action", "99");
        agent.sendEvent("c_rt_tcp", "control", "click", null);
        assertEquals("tcp", collector.await("m_action", "gs_rt", "c_rt_tcp", 10000).via);
        DispatcherContext.getInstance().updateConfig("SWITCH_TCP_TO_HTTP", "1");
        agent.sendEvent("c_rt_http", "control", "click", null);
        assertEquals("http", collector.await("m_action", "gs_rt", "c_rt_http", 10000).via);
    }

    @Test
    public void crashIsReportedAtTheNextStart() throws Exception {
        CrashHandler.getInstance().handleException(Thread.currentThread(), new IllegalStateException("boom"));
        File dir = new File(app.getFilesDir(), "crash_report");
        assertEquals(1, dir.listFiles().length);
        CrashHandler.getInstance().init(app);     // as at start: the saved report goes out 10 s later
        UbtCollector.Record r = collector.await("m_trace", null, "fx.ubt.mobile.appcrash", 30000);
        assertNotNull(collector.records().toString(), r);
        String json = r.data.get("ubt-json");
        assertTrue(json, json.contains("java.lang.IllegalStateException: boom"));
        assertTrue(json, json.contains("UbtAgentTest.crashIsReportedAtTheNextStart"));
        assertEquals(0, dir.listFiles().length);
    }
}
