package gs.business.common;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Timing probe: begin/start opens a named span, end/stop closes the latest one and logs how long
 * it took. Spans nest; an end without a begin is ignored.
 */
public class Tick {

    private static final String TAG = "Tick";

    private static final Deque<Object[]> spans = new ArrayDeque<Object[]>();

    public static synchronized void begin(String name) {
        spans.push(new Object[]{name, SystemClock.elapsedRealtime()});
    }

    public static synchronized long end() {
        Object[] span = spans.poll();
        if (span == null) {
            return -1;
        }
        long took = SystemClock.elapsedRealtime() - (Long) span[1];
        Log.d(TAG, span[0] + ": " + took + " ms");
        return took;
    }

    public static void start(String name) {
        begin(name);
    }

    public static long stop() {
        return end();
    }
}
