package com.ctrip.ubt.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts of events the agent dropped, by reason, and the tags each count is reported with
 * ("fx.ubt.mobile.dataloss").
 */
public class MsgLoseMetric {

    public static final Map<String, String> ErrorArgMetricTag = new ConcurrentHashMap<>();
    public static final Map<String, String> RepeatMetricTag = new ConcurrentHashMap<>();
    public static final Map<String, String> MaxPerSecMetricTag = new ConcurrentHashMap<>();

    private MsgLoseMetric() {
    }

    public static void initTag(String appID, String sdkVersion) {
        fill(ErrorArgMetricTag, appID, sdkVersion, "errorArg");
        fill(RepeatMetricTag, appID, sdkVersion, "repeat");
        fill(MaxPerSecMetricTag, appID, sdkVersion, "maxPerSec");
    }

    private static void fill(Map<String, String> tags, String appID, String sdkVersion, String reason) {
        tags.put("appid", String.valueOf(appID));
        tags.put("sdkver", String.valueOf(sdkVersion));
        tags.put("reason", reason);
    }

    /** Events dropped for a missing or invalid argument. */
    public static class ERRORArg_Num {
        private static final AtomicLong count = new AtomicLong();

        public static double incrementAndGet() {
            return count.incrementAndGet();
        }
    }

    /** Events dropped for repeating the previous event type too often. */
    public static class Repeat_Num {
        private static final AtomicLong count = new AtomicLong();

        public static double incrementAndGet() {
            return count.incrementAndGet();
        }
    }

    /** Events dropped for exceeding the events-per-second limit. */
    public static class MaxPerSec_Num {
        private static final AtomicLong count = new AtomicLong();

        public static double incrementAndGet() {
            return count.incrementAndGet();
        }
    }
}
