/*
 * Converts protobuf SubPacks into UBTData packages and header-grouped bodies. Each make method
 * reads the Message's SubPack and converts only the first record of its list. The header type and
 * version come from the Message, and the common values come from the SubPack. subpackToUBTData
 * instead selects the list by the type name and takes the version from versionOf. Row builders
 * emit each record's fields in a fixed positional order, and toMap turns key/value entry lists
 * into insertion-ordered maps.
 */
package com.ctrip.ubt.mobile.common;

import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.Hybrid;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns protobuf SubPacks into the JSON layout of the HTTP path. The header's common is
 * [appid, vid, cid, agent, custvars]; a body's data is the record's fields in tag order, with
 * key/value lists as objects. A hybrid body holds that field list as its single element.
 */
public class ProtobufToUBTData {

    private ProtobufToUBTData() {
    }

    /**
     * The first record of the list that failType names; null for an unknown type or an empty
     * list.
     */
    public static UBTData subpackToUBTData(SubPack pack, String failType) {
        // Null pack or null type gives null.
        if (pack == null || failType == null) {
            return null;
        }
        UBTData data = new UBTData(failType, versionOf(failType));
        // Common is added before the type is matched; if no row is found the whole result is
        // dropped anyway.
        addCommon(data.getHeader(), pack.common);
        List<Object> row = null;
        if ("m_pv".equals(failType) && !pack.pv.isEmpty()) {
            row = pvRow(pack.pv.get(0));
        } else if ("m_action".equals(failType) && !pack.action.isEmpty()) {
            row = actionRow(pack.action.get(0));
        } else if ("m_trace".equals(failType) && !pack.trace.isEmpty()) {
            row = traceRow(pack.trace.get(0));
        } else if ("m_metric".equals(failType) && !pack.metric.isEmpty()) {
            row = metricRow(pack.metric.get(0));
        } else if ("m_monitor".equals(failType) && !pack.monitor.isEmpty()) {
            row = monitorRow(pack.monitor.get(0));
        } else if ("m_hybrid".equals(failType) && !pack.hybrid.isEmpty()) {
            // Hybrid returns early because its row goes in through addBody, not the putBody used
            // for the other types.
            data.addBody(hybridRow(pack.hybrid.get(0)));
            return data;
        }
        // Reached with a null row for an unknown type name or an empty list of the named type.
        if (row == null) {
            return null;
        }
        data.putBody(row);
        return data;
    }

    public static UBTData makePV(Message m) {
        SubPack p = m.getSubPack();
        // Only the first page view is converted; further records in the same SubPack are not.
        return p.pv.isEmpty() ? null : make(m, pvRow(p.pv.get(0)));
    }

    public static UBTData makeMetric(Message m) {
        SubPack p = m.getSubPack();
        return p.metric.isEmpty() ? null : make(m, metricRow(p.metric.get(0)));
    }

    public static UBTData makeMonitor(Message m) {
        SubPack p = m.getSubPack();
        return p.monitor.isEmpty() ? null : make(m, monitorRow(p.monitor.get(0)));
    }

    public static UBTData makeAction(Message m) {
        SubPack p = m.getSubPack();
        return p.action.isEmpty() ? null : make(m, actionRow(p.action.get(0)));
    }

    public static UBTData makeTrace(Message m) {
        SubPack p = m.getSubPack();
        return p.trace.isEmpty() ? null : make(m, traceRow(p.trace.get(0)));
    }

    public static UBTData makeHybrid(Message m) {
        SubPack p = m.getSubPack();
        if (p.hybrid.isEmpty()) {
            return null;
        }
        // Type and version come from the Message, not from versionOf.
        UBTData data = new UBTData(m.getType(), m.getVersion());
        addCommon(data.getHeader(), p.common);
        data.addBody(hybridRow(p.hybrid.get(0)));
        return data;
    }

    /**
     * One body per monitor record, grouped under the header of its SubPack's common.
     */
    public static Map<Header, List<Body>> monitorSubPackListToUBTMonitorCache(List<SubPack> subPacks) {
        // LinkedHashMap keeps headers in first-seen order. SubPacks whose common values are equal
        // merge under one header. Example: two packs with the same appid, vid, cid, agent and
        // custvars give one key holding the bodies of both.
        Map<Header, List<Body>> cache = new LinkedHashMap<>();
        for (SubPack pack : subPacks) {
            // A fresh header per pack; Header equality then finds an existing key with the same
            // common.
            Header h = new Header("m_monitor", versionOf("m_monitor"));
            addCommon(h, pack.common);
            // The entry is created even for a pack without monitor records, giving a header with
            // an empty body list.
            List<Body> bodies = cache.get(h);
            if (bodies == null) {
                bodies = new ArrayList<>();
                cache.put(h, bodies);
            }
            for (Monitor monitor : pack.monitor) {
                Body b = new Body();
                b.setData(monitorRow(monitor));
                bodies.add(b);
            }
        }
        return cache;
    }

    private static UBTData make(Message m, List<Object> row) {
        UBTData data = new UBTData(m.getType(), m.getVersion());
        addCommon(data.getHeader(), m.getSubPack().common);
        data.putBody(row);
        return data;
    }

    /**
     * Example: "m_pv" gives "2", "m_monitor" and "m_hybrid" give "1", and every other type,
     * including "m_action", gives "3".
     */
    private static String versionOf(String type) {
        if ("m_pv".equals(type)) {
            return "2";
        }
        if ("m_monitor".equals(type) || "m_hybrid".equals(type)) {
            return "1";
        }
        return "3";
    }

    private static void addCommon(Header h, Common c) {
        // A null common leaves the header's common list empty.
        if (c == null) {
            return;
        }
        // Positions are fixed, so this order must match what readers of common expect.
        h.addCommon(c.appid);
        h.addCommon(c.vid);
        h.addCommon(c.cid);
        h.addCommon(toMap(c.agent));
        h.addCommon(toMap(c.custvars));
    }

    private static Map<String, String> toMap(List<MapFieldEntry> entries) {
        Map<String, String> map = new LinkedHashMap<>();
        if (entries != null) {
            for (MapFieldEntry e : entries) {
                // A repeated key keeps its first position, but its value is replaced by the later
                // entry.
                map.put(e.key, e.value);
            }
        }
        return map;
    }

    private static List<Object> pvRow(PageView v) {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        return new ArrayList<Object>(Arrays.asList(v.sequence, v.ts, v.sid, v.pvid, v.page, v.prevpvid,
                v.prevpage, v.duration, toMap(v.extra_data), v.realtime));
    }

    private static List<Object> actionRow(UserAction a) {
        return new ArrayList<Object>(Arrays.asList(a.sequence, a.ts, a.sid, a.pvid, a.page, a.action_code,
                toMap(a.extra_data), a.target, a.category, a.realtime));
    }

    private static List<Object> traceRow(UserTrace t) {
        return new ArrayList<Object>(Arrays.asList(t.sequence, t.ts, t.sid, t.pvid, t.page, t.trace_code,
                toMap(t.extra_data), t.realtime));
    }

    private static List<Object> metricRow(UserMetric u) {
        return new ArrayList<Object>(Arrays.asList(u.sequence, u.ts, u.sid, u.pvid, u.page, u.metric_name,
                u.metric_value, toMap(u.tags), u.realtime));
    }

    private static List<Object> monitorRow(Monitor u) {
        // Same field layout as metricRow.
        return new ArrayList<Object>(Arrays.asList(u.sequence, u.ts, u.sid, u.pvid, u.page, u.metric_name,
                u.metric_value, toMap(u.tags), u.realtime));
    }

    private static List<Object> hybridRow(Hybrid h) {
        // The hybrid's own common and data are passed as they are, without toMap.
        return new ArrayList<Object>(Arrays.asList(h.sequence, h.ts, h.sid, h.pvid, h.page, h.type,
                h.common, h.data, h.realtime));
    }
}
