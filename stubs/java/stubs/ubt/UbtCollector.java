/*
 * Runs two loopback listeners whose accept loops hand each connection to a pooled task that
 * answers one request and then closes it. On the HTTP side, a POST becomes a "debug" record, a
 * GetConfigData.json request returns the settings map as JSON, and a bf.gif request's "d"
 * parameter is LZ77-decompressed, AES-decrypted and parsed as JSON rows. On the TCP side, one
 * length-framed MobData is AES-decrypted, gunzipped and read as a protobuf Package, and the reply
 * echoes its serial number with code 200 or 400. Both paths append Records to a copy-on-write list
 * that records() copies and await() polls every 50 ms. start must run before dispatchUrl, ipList,
 * configUrl or writeAgentSettings, since those read the bound ports and start seeds the settings
 * from them.
 */
package stubs.ubt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.ubt.mobile.util.AESCipherUtil;
import com.ctrip.ubt.mobile.util.GzipUtil;
import com.ctrip.ubt.mobile.util.LZ77Util;
import com.ctrip.ubt.mobile.util.NumberUtil;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.Hybrid;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.MobData;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserTrace;
import com.squareup.wire.Wire;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the UBT collector servers on 127.0.0.1: the HTTP endpoint (".../bf.gif?ac=p|h&d=..."),
 * the TCP endpoint of the IP_LIST setting (framed MobData) and the SDK's config endpoint
 * (".../GetConfigData.json"). It decodes what the agent sends with the app's own classes (LZ77Util,
 * AESCipherUtil, GzipUtil, the protobuf messages) and keeps one Record per page view, action, trace,
 * metric, monitor or hybrid entry, so a test can read them back. The config it serves is the
 * settings map (by default the agent's send addresses: this server). A POST (the debug switch of a
 * "ctrip-ubt://debugOn?url" link) is kept as a "debug" record.
 *
 * Start: java ... stubs.ubt.UbtCollector [httpPort [tcpPort]]
 */
public class UbtCollector {

    /** One received entry. */
    public static class Record {
        public String kind;            // m_pv, m_action, m_trace, m_metric, m_monitor, m_hybrid, debug
        public String via;             // "http" or "tcp"
        public String appid, vid, cid;
        public long pvid;
        public String page;
        public String code;            // action code, trace code, metric name or hybrid type
        public Double value;           // metric and monitor value
        public String prevPage;        // page view: the page before
        public Map<String, String> data = new LinkedHashMap<>();   // extra data or tags
        public String text;            // hybrid: the data text

        @Override
        public String toString() {
            return kind + "(" + via + ") page=" + page + " code=" + code + " data=" + data;
        }
    }

    /** Longest request line answered; a longer one gets 414, as a web server's limit would. */
    public volatile int maxUrlLength = 8192;

    private final List<Record> records = new CopyOnWriteArrayList<>();
    private final Map<String, String> settings = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Wire wire = new Wire();
    private ServerSocket http, tcp;

    public void start(int httpPort, int tcpPort) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = new ServerSocket(httpPort, 50, local);
        tcp = new ServerSocket(tcpPort, 50, local);
        settings.put("DISPATCH_URL", dispatchUrl());
        settings.put("IP_LIST", ipList());
        acceptLoop(http, false);
        acceptLoop(tcp, true);
    }

    public void stop() {
        try {
            http.close();
            tcp.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public String dispatchUrl() {
        return "http://127.0.0.1:" + http.getLocalPort() + "/bf.gif";
    }

    public String ipList() {
        return "127.0.0.1:" + tcp.getLocalPort();
    }

    public String configUrl() {
        return "http://127.0.0.1:" + http.getLocalPort() + "/restapi/soa2/10290/GetConfigData.json?category=ubt-android";
    }

    /**
     * Points the agent of this app at this server: its settings store ("ubt_settings") gets
     * CONFIG_URL and the served settings. Call before the agent starts (GSApplication's init).
     */
    public void writeAgentSettings(android.content.Context context) {
        android.content.SharedPreferences.Editor e =
                context.getSharedPreferences("ubt_settings", android.content.Context.MODE_PRIVATE).edit();
        e.putString("CONFIG_URL", configUrl());
        for (Map.Entry<String, String> s : settings.entrySet()) {
            e.putString(s.getKey(), s.getValue());
        }
        e.commit();
    }

    /** The config served to the agent; change it before the agent loads its config. */
    public Map<String, String> settings() {
        return settings;
    }

    public List<Record> records() {
        return new ArrayList<>(records);
    }

    /** Waits until a record of the kind matches page (and code, when not null), or the time is up. */
    public Record await(String kind, String page, String code, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (Record r : records) {
                if (r.kind.equals(kind) && (page == null || page.equals(r.page))
                        && (code == null || code.equals(r.code))) {
                    return r;
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private void acceptLoop(final ServerSocket server, final boolean isTcp) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isTcp) {
                                        serveTcp(s);
                                    } else {
                                        serveHttp(s);
                                    }
                                } catch (Exception e) {
                                    System.err.println("UbtCollector: " + e);
                                } finally {
                                    try {
                                        s.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                        });
                    } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                        // closed, or stopped between an accept and its hand-off
                        return;
                    }
                }
            }
        });
    }

    // ------------------------------------------------------------------ HTTP

    private void serveHttp(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        String line;
        int contentLength = 0;
        while ((line = in.readLine()) != null && line.length() > 0) {
            if (line.toLowerCase().startsWith("content-length:")) {
                contentLength = Integer.parseInt(line.substring(15).trim());
            }
        }
        if (requestLine == null) {
            return;
        }
        if (requestLine.startsWith("POST ")) {
            // the debug switch ("ctrip-ubt://debugOn?<url>") posts the device's ids as JSON
            char[] body = new char[contentLength];
            int n = 0;
            while (n < contentLength) {
                int r = in.read(body, n, contentLength - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            Record r = new Record();
            r.kind = "debug";
            r.via = "http";
            r.text = new String(new String(body, 0, n).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            JSONObject o = JSON.parseObject(r.text);
            r.vid = o.getString("vid");
            r.cid = o.getString("cid");
            records.add(r);
            respond(s, 200, "application/json", "{\"ResponseStatus\":{\"Ack\":\"Success\"}}");
            return;
        }
        String[] parts = requestLine.split(" ");
        if (requestLine.length() > maxUrlLength) {
            respond(s, 414, "text/plain", "URI Too Long");
            return;
        }
        if (parts.length < 2) {
            respond(s, 400, "text/plain", "bad request");
            return;
        }
        String target = parts[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = new LinkedHashMap<>();
        if (q >= 0) {
            for (String kv : target.substring(q + 1).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    query.put(kv.substring(0, eq), java.net.URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
        }
        if (path.endsWith("GetConfigData.json")) {
            JSONObject result = new JSONObject();
            result.put("rev", "1");
            result.put("properties", new LinkedHashMap<>(settings));
            JSONObject body = new JSONObject();
            JSONObject status = new JSONObject();
            status.put("Ack", "Success");
            body.put("ResponseStatus", status);
            body.put("Result", result.toJSONString());
            respond(s, 200, "application/json", body.toJSONString());
        } else if (path.endsWith("/bf.gif") && query.containsKey("d")) {
            try {
                byte[] json = AESCipherUtil.decrypt(LZ77Util.getInstance().decompress(query.get("d")));
                keepJson("h".equals(query.get("ac")), new String(json, StandardCharsets.UTF_8));
            } catch (Exception e) {
                respond(s, 400, "text/plain", "undecodable payload: " + e);
                return;
            }
            respond(s, 200, "image/gif", "");
        } else {
            respond(s, 404, "text/plain", "not found");
        }
    }

    private static void respond(Socket s, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + " X\r\nContent-Type: " + type + "\r\nContent-Length: " + b.length
                + "\r\nConnection: close\r\n\r\n";
        OutputStream out = s.getOutputStream();
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(b);
        out.flush();
    }

    /** ac=p: [[type, version], [appid, vid, cid, agent, custvars], [row...]]; ac=h: [row...]. */
    private void keepJson(boolean hybrid, String text) {
        JSONArray json = JSON.parseArray(text);
        if (hybrid) {
            for (int i = 0; i < json.size(); i++) {
                JSONArray row = json.getJSONArray(i);
                Record r = row(row, "m_hybrid", "http");
                r.code = row.getString(5);
                r.text = row.getString(7);
                records.add(r);
            }
            return;
        }
        String kind = json.getJSONArray(0).getString(0);
        JSONArray common = json.getJSONArray(1);
        JSONArray rows = json.getJSONArray(2);
        for (int i = 0; i < rows.size(); i++) {
            JSONArray row = rows.getJSONArray(i);
            Record r = row(row, kind, "http");
            if (common.size() >= 3) {
                r.appid = common.getString(0);
                r.vid = common.getString(1);
                r.cid = common.getString(2);
            }
            if ("m_pv".equals(kind)) {
                r.prevPage = row.getString(6);
                r.data = strings(row.getJSONObject(8));
            } else if ("m_action".equals(kind) || "m_trace".equals(kind)) {
                r.code = row.getString(5);
                r.data = strings(row.getJSONObject(6));
            } else {
                r.code = row.getString(5);
                r.value = row.getDouble(6);
                r.data = strings(row.getJSONObject(7));
            }
            records.add(r);
        }
    }

    private static Record row(JSONArray row, String kind, String via) {
        Record r = new Record();
        r.kind = kind;
        r.via = via;
        Long pvid = row.getLong(3);
        r.pvid = pvid == null ? 0 : pvid;
        r.page = row.getString(4);
        return r;
    }

    private static Map<String, String> strings(JSONObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        if (o != null) {
            for (Map.Entry<String, Object> e : o.entrySet()) {
                m.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return m;
    }

    // ------------------------------------------------------------------ TCP

    /** Request: [int type][int length][MobData]; answer: [int version][int length][MobData with code]. */
    private void serveTcp(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[8];
        in.readFully(head);
        int length = NumberUtil.decodeIntBigEndian(head, 4);
        byte[] body = new byte[length];
        in.readFully(body);
        int code = 200;
        long serial = 0;
        try {
            MobData mob = wire.parseFrom(body, MobData.class);
            serial = mob.header == null || mob.header.serialno == null ? 0 : mob.header.serialno;
            byte[] packBytes = GzipUtil.gZipUncompress(AESCipherUtil.decrypt(mob.data.toByteArray()));
            keepPackage(wire.parseFrom(packBytes, Package.class));
        } catch (Exception e) {
            code = 400;
        }
        MobData.Header.Builder h = new MobData.Header.Builder();
        h.type(2);
        h.serialno(serial);
        h.code(code);
        byte[] answer = new MobData.Builder().header(h.build()).build().toByteArray();
        byte[] frame = new byte[8 + answer.length];
        NumberUtil.encodeBigEndian(1, frame, 0);
        NumberUtil.encodeBigEndian(answer.length, frame, 4);
        System.arraycopy(answer, 0, frame, 8, answer.length);
        OutputStream out = s.getOutputStream();
        out.write(frame);
        out.flush();
    }

    private void keepPackage(Package pack) {
        for (SubPack sp : pack.part) {
            for (PageView v : sp.pv) {
                Record r = record(sp.common, "m_pv", v.pvid, v.page, null, v.extra_data);
                r.prevPage = v.prevpage;
                records.add(r);
            }
            for (UserAction a : sp.action) {
                records.add(record(sp.common, "m_action", a.pvid, a.page, a.action_code, a.extra_data));
            }
            for (UserTrace t : sp.trace) {
                records.add(record(sp.common, "m_trace", t.pvid, t.page, t.trace_code, t.extra_data));
            }
            for (UserMetric m : sp.metric) {
                Record r = record(sp.common, "m_metric", m.pvid, m.page, m.metric_name, m.tags);
                r.value = m.metric_value;
                records.add(r);
            }
            for (Monitor m : sp.monitor) {
                Record r = record(sp.common, "m_monitor", m.pvid, m.page, m.metric_name, m.tags);
                r.value = m.metric_value;
                records.add(r);
            }
            for (Hybrid h : sp.hybrid) {
                Record r = record(sp.common, "m_hybrid", h.pvid, h.page, h.type, null);
                r.text = h.data;
                records.add(r);
            }
        }
    }

    private static Record record(Common c, String kind, Long pvid, String page, String code, List<MapFieldEntry> data) {
        Record r = new Record();
        r.kind = kind;
        r.via = "tcp";
        if (c != null) {
            r.appid = c.appid;
            r.vid = c.vid;
            r.cid = c.cid;
        }
        r.pvid = pvid == null ? 0 : pvid;
        r.page = page;
        r.code = code;
        if (data != null) {
            for (MapFieldEntry e : data) {
                r.data.put(e.key, e.value);
            }
        }
        return r;
    }

    public static void main(String[] args) throws Exception {
        UbtCollector c = new UbtCollector();
        c.start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("UBT collector: DISPATCH_URL=" + c.dispatchUrl() + " IP_LIST=" + c.ipList()
                + " CONFIG_URL=" + c.configUrl());
        Thread.currentThread().join();
    }
}
