package com.ctrip.ubt.mobile.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Last value seen per delta metric name.
 */
public class DeltaMetricModel {

    private static final Map<String, Double> lastValues = new ConcurrentHashMap<>();

    private DeltaMetricModel() {
    }

    /**
     * Stores value as the metric's last value and returns value minus the previous last value
     * (the previous one counts as 0 the first time).
     */
    public static double initOrUpdateDeltaMetric(String name, double value) {
        Double last = lastValues.put(name, value);
        return value - (last == null ? 0d : last);
    }
}
