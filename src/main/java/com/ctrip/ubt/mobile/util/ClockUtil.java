/*
 * Formats the current local time as a millisecond timestamp string.
 */
package com.ctrip.ubt.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClockUtil {

    private ClockUtil() {
    }

    /**
     * Local wall-clock time, e.g. "2016-05-04 13:02:07.123".
     */
    public static String getCurrentClock() {
        // A new SimpleDateFormat per call, since its instances are not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
