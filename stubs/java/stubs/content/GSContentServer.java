package stubs.content;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's content servers, which can't be had: the API gateway behind
 * gs.business.model.api.GSIApi (GSApiManager, retrofit 1) and gs.business.retrofit2.Service
 * (ServiceGenerator), the image and video upload servers, and the file host of the pocket guides.
 * An HTTP server on 127.0.0.1 that answers every endpoint those interfaces name from the records
 * of a seed data file (stubs/data/content-seed.json, see Store): lists filtered by the request's
 * ids, types and keywords and paged by its page fields, writes changing the records so a later
 * read shows them. A request for an id that is not there is answered with ResponseStatus.Ack
 * "Failure" and an error 404, the status GSRetrofitCallback and Retrofit2Callback hand to their
 * failure path; a path no interface names gets HTTP 404.
 *
 * In tests: {@code String base = GSContentServer.start(0);} (a free port) gives the API base URL
 * ("http://127.0.0.1:PORT/restapi/soa2/"); {@link #current()} gives the running server (its
 * {@link #received} requests, {@link #imageUploadUrl()}, {@link #videoUploadUrl()}).
 * For runs: {@code java -cp ... stubs.content.GSContentServer [port] [seed.json]}.
 */
public class GSContentServer {

    public static final String API_PATH = "/restapi/soa2/";
    public static final String IMAGE_UPLOAD_PATH = "/uploadphotosvc/photoupload.ashx";
    public static final String VIDEO_UPLOAD_PATH = "/VideoUpload";

    /** The date fields the app's callbacks read with GSDateHelper.convertMsDate, as the store keeps them. */
    private static final Pattern MS_DATE = Pattern.compile(
            "\"(PublishTime|UpdateTime|ReplyDate|CreateTime|publishTime)\":\"(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d)\"");

    private static volatile GSContentServer current;

    private final HttpServer http;
    final Store store;
    final ContentApi api;
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Every request received, in order: {"path": ..., "body": ...}. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<JsonObject>();

    public GSContentServer(int port, File seed) throws IOException {
        store = Store.load(seed);
        api = new ContentApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on port (0: a free one) with the seed file, and returns the API base URL. */
    public static synchronized String start(int port) throws IOException {
        current = new GSContentServer(port, Store.seedFile());
        return current.baseUrl();
    }

    /** The server the last start(port) made. */
    public static GSContentServer current() {
        return current;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public String baseUrl() {
        return host() + API_PATH;
    }

    public String imageUploadUrl() {
        return host() + IMAGE_UPLOAD_PATH;
    }

    public String videoUploadUrl() {
        return host() + VIDEO_UPLOAD_PATH;
    }

    public void stop() {
        http.stop(1);
    }

    /** The requests received whose path ends with the given endpoint name (case ignored). */
    public JsonObject lastRequest(String endpoint) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).get("path").getAsString().toLowerCase().endsWith(endpoint.toLowerCase())) {
                return received.get(i).getAsJsonObject("body");
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body;
            if (type != null && type.startsWith("multipart/")) {
                body = Multipart.parse(raw, type, this);
            } else {
                body = parseJson(raw);
            }
            received.add(Store.o("path", rawPath, "body", body.deepCopy()));

            String path = normalize(rawPath);
            if (path.startsWith("/files/")) {
                String text = store.file(path.substring("/files/".length()));
                send(ex, text == null ? 404 : 200, text == null ? "" : absolute(text), "application/json; charset=utf-8");
                return;
            }
            if (path.startsWith("/img/")) {
                byte[] kept = api.uploads.get(path.substring("/img/".length()));
                byte[] png = kept != null ? kept : Png.placeholder(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                OutputStream os = ex.getResponseBody();
                os.write(png);
                os.close();
                return;
            }
            Q q = new Q(path, body, query);
            JsonElement reply = api.handle(path, q);
            if (reply == null) {
                send(ex, 404, "{\"Message\":\"no such endpoint: " + rawPath + "\"}", "application/json; charset=utf-8");
                return;
            }
            send(ex, 200, absolute(msDates(gson.toJson(reply))), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"Message\":\"" + e + "\"}", "application/json; charset=utf-8");
        }
    }

    /** "/restapi/soa2//10159/GetSightList/" and "10159/GetSightList" both become "/10159/getsightlist". */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        int i = p.toLowerCase().indexOf(API_PATH);
        if (i >= 0) {
            p = p.substring(i + API_PATH.length() - 1);
        }
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.startsWith("/img/") || p.startsWith("/files/")) {
            return p;
        }
        return p.toLowerCase();
    }

    /** Store records name pictures and files by path ("/img/..", "/files/.."); the app gets URLs. */
    private String absolute(String json) {
        return json.replace("\"/img/", "\"" + host() + "/img/").replace("\"/files/", "\"" + host() + "/files/");
    }

    /** Store records keep local "yyyy-MM-dd HH:mm:ss"; the service sends those fields as "/Date(millis+0800)/" (the zone's offset). */
    private static String msDates(String json) {
        Matcher m = MS_DATE.matcher(json);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.group(2), new ParsePosition(0));
            m.appendReplacement(out, "\"$1\":\"/Date(" + d.getTime() + new SimpleDateFormat("Z").format(d) + ")/\"");
        }
        m.appendTail(out);
        return out.toString();
    }

    private static JsonObject parseJson(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : Store.o("body", e);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // Repeated keys (a retrofit list query) join with commas.
                out.put(k, out.containsKey(k) ? out.get(k) + "," + v : v);
            } catch (IOException ignored) {
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Runs the server until the process ends: [port (default 8089)] [seed file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File seed = args.length > 1 ? new File(args[1]) : Store.seedFile();
        GSContentServer server = new GSContentServer(port, seed);
        current = server;
        System.out.println("content API stand-in on " + server.baseUrl());
        System.out.println("image upload: " + server.imageUploadUrl() + "  video upload: " + server.videoUploadUrl());
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
