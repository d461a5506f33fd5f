package com.ctrip.ubt.mobile.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings a host with the system ping command and reports the average round trip in ms, or -1
 * when the host did not answer or ping could not run.
 */
public class HostPinger {

    private static final String LOG_TAG = "UBTMobileAgent-HostPinger";
    private static final int COUNT = 3;
    // "rtt min/avg/max/mdev = 0.031/0.042/0.055/0.009 ms" (also "round-trip min/avg/max = ...")
    private static final Pattern RTT = Pattern.compile("=\\s*[\\d.]+/([\\d.]+)/");

    public interface HostPingFinishedListener {
        void onHostPingFinished(String host, float avgRtt);
    }

    private final HostPingFinishedListener listener;

    public HostPinger(HostPingFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the calling thread; the listener is called once, when ping has ended.
     */
    public void pingHost(String host) {
        float avg = -1f;
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", String.valueOf(COUNT), "-W", "2", host)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = RTT.matcher(line);
                if (m.find()) {
                    avg = Float.parseFloat(m.group(1));
                }
            }
            reader.close();
            process.waitFor();
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, "ping " + host + " failed: " + t.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        if (listener != null) {
            listener.onHostPingFinished(host, avg);
        }
    }
}
