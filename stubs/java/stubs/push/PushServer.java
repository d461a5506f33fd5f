package stubs.push;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the push gateway that ctrip.android.pushsdk.LongConnection talks to: frames of
 * 0xFFFF, a 16-bit length and a UTF-8 JSON body. It answers a register (svc 1) with the client
 * config (svc 2), a heartbeat (svc 4) with a heartbeat, records the acknowledgements (svc 7), and
 * sends the pushes queued with push(...) (svc 6) to the client registered under their acid,
 * at once or when it registers. Listens on 127.0.0.1 only.
 * Start: java stubs.push.PushServer [port], then type "push ACID TITLE BODY [EXT-JSON]" lines.
 */
public class PushServer {

    private final ServerSocket serverSocket;
    private final Map<String, DataOutputStream> clients = new ConcurrentHashMap<String, DataOutputStream>();
    private final Map<String, List<JSONObject>> pending = new ConcurrentHashMap<String, List<JSONObject>>();
    /** Every frame received, in order. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<JSONObject>();
    private int nextMid = 1;
    private final int aliveSeconds;

    public PushServer(int port, int aliveSeconds) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.aliveSeconds = aliveSeconds;
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "push-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    /**
     * Queues a push for the client id; returns its message id.
     */
    public synchronized String push(String acid, String title, String body, String ext) throws IOException {
        JSONObject msg = new JSONObject();
        String mid = "m" + (nextMid++);
        try {
            msg.put("ver", 1).put("svc", 6).put("acid", acid).put("mid", mid)
                    .put("expired", "").put("title", title).put("body", body);
            if (ext != null) {
                msg.put("ext", ext);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        DataOutputStream out = clients.get(acid);
        if (out != null) {
            write(out, msg);
        } else {
            List<JSONObject> list = pending.get(acid);
            if (list == null) {
                list = new ArrayList<JSONObject>();
                pending.put(acid, list);
            }
            list.add(msg);
        }
        return mid;
    }

    /**
     * The acknowledged message ids (svc 7).
     */
    public List<String> acknowledged() {
        List<String> mids = new ArrayList<String>();
        for (JSONObject frame : received) {
            if (frame.optInt("svc") == 7) {
                mids.add(frame.optString("mid"));
            }
        }
        return mids;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "push-server-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String acid = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                if (in.readShort() != -1) {
                    break;
                }
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                JSONObject frame = new JSONObject(new String(body, "UTF-8"));
                received.add(frame);
                switch (frame.getInt("svc")) {
                    case 1:
                        acid = frame.getString("acid");
                        clients.put(acid, out);
                        write(out, new JSONObject().put("ver", 1).put("svc", 2).put("acid", acid)
                                .put("alive", aliveSeconds));
                        synchronized (this) {
                            List<JSONObject> queued = pending.remove(acid);
                            if (queued != null) {
                                for (JSONObject msg : queued) {
                                    write(out, msg);
                                }
                            }
                        }
                        break;
                    case 4:
                        write(out, new JSONObject().put("ver", 1).put("svc", 4));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            if (acid != null) {
                clients.remove(acid);
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    private static void write(DataOutputStream out, JSONObject json) throws IOException {
        byte[] data = json.toString().getBytes("UTF-8");
        synchronized (out) {
            out.writeShort(-1);
            out.writeShort(data.length);
            out.write(data);
            out.flush();
        }
    }

    public static void main(String[] args) throws Exception {
        PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 9800, 180);
        System.out.println("push server on 127.0.0.1:" + server.getPort());
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            String[] parts = line.trim().split(" ", 5);
            if (parts.length >= 4 && "push".equals(parts[0])) {
                System.out.println("queued " + server.push(parts[1], parts[2], parts[3], parts.length > 4 ? parts[4] : null));
            }
        }
    }
}
