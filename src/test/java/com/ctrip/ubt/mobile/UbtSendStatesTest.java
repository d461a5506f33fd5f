/*
 * Exercises the agent's stored message queue and its send states one round at a time against a
 * local UbtCollector. setUp stops the background Dispatcher so that only the test moves messages,
 * then points the config at the collector and empties both storage and the in-memory message list.
 * Helpers build page view subpacks and store them through Producer.addToDB. round() runs
 * LoadQueueState, and runs SendDataState only when loading returns Send_Data. stored() counts the
 * m_pv messages Consumer still returns. The tests cover TCP and HTTP delivery, acks removing sent
 * messages, keeping or dropping on failure, oversize and split packages, priority and expiry,
 * real-time packaging and server config.
 */
package com.ctrip.ubt.mobile;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ctrip.ubt.mobile.common.Body;
import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.ProtobufToUBTData;
import com.ctrip.ubt.mobile.common.UBTData;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.mobile.service.ConfigService;
import com.ctrip.ubt.mobile.service.HTTPSendData;
import com.ctrip.ubt.mobile.service.LoadQueueState;
import com.ctrip.ubt.mobile.service.QueueStorageService;
import com.ctrip.ubt.mobile.service.RealTimeSendService;
import com.ctrip.ubt.mobile.service.SendDataState;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.ubt.UbtCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stored queue and the dispatcher's states (LoadQueueState, SendDataState over TCP or HTTP),
 * driven one round at a time against the collector stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UbtSendStatesTest {

    /**
     * One hour in milliseconds, used as a TTL long enough that no stored message expires during a
     * test.
     */
    private static final long HOUR = 3600 * 1000L;
    private UbtCollector collector;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Dispatcher.getInstance().stop();   // this test drives the states itself
        // The pause lets any round already under way end before the test touches the queue.
        Thread.sleep(300);
        collector = new UbtCollector();
        collector.start(0, 0);
        collector.settings().put("DISPATCH_PERIOD", "0");
        app = RuntimeEnvironment.getApplication();
        collector.writeAgentSettings(app);
        // Config is fetched from the collector's URL, so values put into collector.settings()
        // reach the agent.
        DispatcherContext.getInstance().initContextAndConfigURL(app, collector.configUrl());
        QueueStorageService.initDBManage(app);
        // removeIfLackSpace removes messages below the given priority (with 5, a priority 3
        // message goes and a priority 10 one stays), so Short.MAX_VALUE clears everything left by
        // earlier tests.
        QueueStorageService.getInstance().removeIfLackSpace(Short.MAX_VALUE);
        // Empties the loaded message list so hasNoData starts true.
        DispatcherContext.getInstance().cleanMessageList();
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    /**
     * Builds one subpack with one page view whose extra data holds k set to extra, with fixed
     * common ids. The tests read these back as data "k" and vid "VID1".
     */
    private static SubPack pv(String page, String extra) {
        PageView v = new PageView.Builder().sequence(1L).ts(System.currentTimeMillis()).sid(1L).pvid(1L)
                .page(page).extra_data(Collections.singletonList(new MapFieldEntry("k", extra))).build();
        Common c = new Common.Builder().appid("UBT_APP_ID").vid("VID1").cid("CID1").build();
        return new SubPack.Builder().common(c).pv(Collections.singletonList(v)).build();
    }

    /**
     * ttl is in milliseconds: a ttl of 1 has expired after the 5 ms sleep in the priority test.
     */
    private static void store(short priority, long ttl, SubPack... packs) {
        Producer.getInstance().addToDB("m_pv", priority, "2", ttl, Arrays.asList(packs));
    }

    private static int stored() {
        int n = 0;
        // Only m_pv messages are counted, so other types in storage do not change the result.
        for (Message m : Consumer.getInstance().get()) {
            n += "m_pv".equals(m.getType()) ? 1 : 0;
        }
        return n;
    }

    private static int round() {
        int next = new LoadQueueState().process();
        // -1 marks a round where loading found nothing to send, so it is never confused with a
        // state constant.
        return next == Constant.Send_Data ? new SendDataState().process() : -1;
    }

    @Test
    public void tcpRoundSendsStoredMessagesAndAcksThem() throws Exception {
        // With nothing stored, loading returns Load_Queue rather than Send_Data, so a full round
        // would yield -1.
        assertEquals(Constant.Load_Queue, new LoadQueueState().process());   // nothing stored
        store((short) 10, HOUR, pv("gs_a", "1"), pv("gs_b", "2"));
        assertEquals(Constant.Load_Queue, round());
        UbtCollector.Record b = collector.await("m_pv", "gs_b", null, 5000);
        assertEquals("tcp", b.via);
        assertEquals("2", b.data.get("k"));
        assertEquals("VID1", b.vid);
        // Both stored messages arrived, and none remain stored, so the answer acked and deleted
        // them.
        assertEquals(2, collector.records().size());
        assertEquals(0, stored());
        assertTrue(DispatcherContext.getInstance().hasNoData());
    }

    @Test
    public void unsentMessagesStayStored() throws Exception {
        store((short) 10, HOUR, pv("gs_a", "1"));
        // no network: the loaded list is dropped, the stored messages stay for later
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline for the first round.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(Constant.Load_Queue, round());
        assertTrue(DispatcherContext.getInstance().hasNoData());
        assertEquals(1, stored());
        assertTrue(collector.records().isEmpty());
        // collector down: no answer, no ack
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back but no collector, the send fails and the message must still be
        // stored afterwards.
        collector.stop();
        assertEquals(Constant.Load_Queue, round());
        assertEquals(1, stored());
    }

    @Test
    public void oversizeProtobufMessageIsDroppedTheRestSent() throws Exception {
        // At 1000 characters over PROTOBUF_PACK_MAX_SIZE, this one message exceeds the limit by
        // itself.
        char[] big = new char[Constant.PROTOBUF_PACK_MAX_SIZE + 1000];
        Arrays.fill(big, 'x');
        store((short) 10, HOUR, pv("gs_big", new String(big)), pv("gs_small", "s"));
        assertEquals(Constant.Load_Queue, round());
        assertEquals("gs_small", collector.await("m_pv", "gs_small", null, 5000).page);
        assertNull(collector.await("m_pv", "gs_big", null, 500));
        // The oversize message is removed rather than kept, so it cannot block later rounds.
        assertEquals(0, stored());
    }

    @Test
    public void httpRoundAcksOnSuccessAndOn414KeepsWhenRefused() throws Exception {
        DispatcherContext.getInstance().updateConfig("SWITCH_TCP_TO_HTTP", "1");
        store((short) 10, HOUR, pv("gs_h", "1"));
        assertEquals(Constant.Load_Queue, round());
        UbtCollector.Record r = collector.await("m_pv", "gs_h", null, 5000);
        assertEquals("http", r.via);
        assertEquals("1", r.data.get("k"));
        assertEquals(0, stored());

        collector.maxUrlLength = 100;   // the server refuses the URL: the data can never go, so it is dropped
        store((short) 10, HOUR, pv("gs_long", "1"));
        assertEquals(Constant.Load_Queue, round());
        assertEquals(0, stored());

        collector.stop();               // no server: kept for the next round
        store((short) 10, HOUR, pv("gs_later", "1"));
        assertEquals(Constant.Load_Queue, round());
        assertEquals(1, stored());
    }

    @Test
    public void httpPackagesSplitInHalvesUntilTheyFit() {
        // Each body is a third of PACK_MAX_SIZE, so the four together are about 4/3 of the limit
        // and do not fit in one package.
        char[] part = new char[Constant.PACK_MAX_SIZE / 3];
        Arrays.fill(part, 'y');
        List<Message> msgs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            store((short) 10, HOUR, pv("gs_" + i, new String(part)));
        }
        msgs.addAll(Consumer.getInstance().get());
        DispatcherContext.getInstance().updateConfig("SWITCH_TCP_TO_HTTP", "1");
        assertEquals(Constant.Load_Queue, round());
        List<String> pages = new ArrayList<>();
        for (UbtCollector.Record r : collector.records()) {
            pages.add(r.page);
        }
        Collections.sort(pages);
        assertEquals(Arrays.asList("gs_0", "gs_1", "gs_2", "gs_3"), pages);
        assertEquals(0, stored());
        // one body over the limit still goes alone; two over it are split
        UBTData d0 = ProtobufToUBTData.makePV(msgs.get(0));
        List<Body> bodies = new ArrayList<>();
        for (Message m : msgs) {
            bodies.add(ProtobufToUBTData.makePV(m).getBody());
        }
        HTTPSendData http = new HTTPSendData();
        // The range 0 to 1 fits and comes back OK. The wider range 0 to 3 comes back FAIL with no
        // ids, which is what makes the round split the package.
        assertEquals("OK", String.valueOf(http.makeData(d0.getHeader(), bodies, 0, 1).getFlag()));
        HTTPSendData.UBTPackage all = http.makeData(d0.getHeader(), bodies, 0, 3);
        assertEquals("FAIL", String.valueOf(all.getFlag()));
        assertTrue(all.getIds().isEmpty());
    }

    @Test
    public void storageGivesHighestPriorityFirstAndDropsExpiredAndLowPriority() throws Exception {
        store((short) 3, HOUR, pv("gs_low", "1"));
        store((short) 10, HOUR, pv("gs_high", "1"));
        store((short) 6, 1, pv("gs_expired", "1"));
        // A priority of 0 is refused: addToDB returns false and nothing is stored.
        assertFalse(Producer.getInstance().addToDB("m_pv", (short) 0, "2", HOUR, Collections.singletonList(pv("gs_zero", "1"))));
        // Lets the 1 ms TTL of gs_expired pass.
        Thread.sleep(5);
        List<Message> got = Consumer.getInstance().get();
        // get already leaves out the expired message and orders the rest by priority, highest
        // first: 10 before 3.
        assertEquals(2, got.size());
        assertEquals("gs_high", got.get(0).getSubPack().pv.get(0).page);
        assertEquals("gs_low", got.get(1).getSubPack().pv.get(0).page);
        QueueStorageService.getInstance().removeIfTimeout();
        // After the expired row is removed, a threshold of 5 removes the priority 3 message and
        // keeps the priority 10 one.
        QueueStorageService.getInstance().removeIfLackSpace((short) 5);
        got = Consumer.getInstance().get();
        assertEquals(1, got.size());
        assertEquals("gs_high", got.get(0).getSubPack().pv.get(0).page);
        assertFalse(QueueStorageService.getInstance().getDBFileKBytes() <= 0);
    }

    @Test
    public void realTimeBatchKeepsOneSubPackPerCommon() {
        Map<Common, List<Monitor>> batch = new LinkedHashMap<>();
        batch.put(new Common.Builder().vid("V1").build(), Collections.singletonList(
                new Monitor.Builder().metric_name("a").metric_value(1.0).build()));
        batch.put(new Common.Builder().vid("V2").build(), Arrays.asList(
                new Monitor.Builder().metric_name("b").metric_value(2.0).build(),
                new Monitor.Builder().metric_name("c").metric_value(3.0).build()));
        // One subpack is made per Common key, in the LinkedHashMap's insertion order, each
        // carrying that key's monitors.
        Package pkg = new RealTimeSendService().packageData(batch);
        assertEquals(2, pkg.part.size());
        assertEquals("V1", pkg.part.get(0).common.vid);
        assertEquals(2, pkg.part.get(1).monitor.size());
    }

    @Test
    public void configFromTheServerIsKeptAndLimitsTheMemoryQueue() throws Throwable {
        collector.settings().put("LOCALQUEUE_MAXMESSAGES", "2");
        ConfigService config = new ConfigService(app, collector.configUrl());
        // Fetches the collector's settings, so the limit of 2 put into them above is the value
        // read back.
        config.loadRemoteConfig();
        assertEquals(2, config.getIntProperty("LOCALQUEUE_MAXMESSAGES", 200));
        // rev comes from the server's answer, since the default -1 would show nothing was loaded.
        assertEquals("1", config.getStringProperty("rev", "-1"));

        // Starts the memory queue from an empty list so the limit of 2 is reached by this test's
        // messages alone.
        LocalQueue.getInstance().dump(new ArrayList<Message>());
        for (int i = 0; i < 3; i++) {
            assertTrue(Producer.getInstance().add("m_pv", (short) 10, "2", HOUR, pv("gs_q" + i, "1")));
        }
        // the full queue went to storage before the third message was taken
        assertTrue(LocalQueue.getInstance().size() <= 1);
        // No message is lost: each one is either still in memory or in storage.
        assertEquals(3, stored() + LocalQueue.getInstance().size());
    }
}
