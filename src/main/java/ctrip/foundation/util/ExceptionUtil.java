package ctrip.foundation.util;

import java.util.ArrayList;
import java.util.List;

/**
 * An exception as lines: its own text, then its stack frames.
 */
public class ExceptionUtil {

    public static List<String> getExceptionDetailInfor(Exception e) {
        return getExceptionDetailInfor(e, Integer.MAX_VALUE);
    }

    /**
     * The exception's toString and at most maxFrames stack frames; empty for null.
     */
    public static List<String> getExceptionDetailInfor(Exception e, int maxFrames) {
        List<String> list = new ArrayList<String>();
        if (e == null) {
            return list;
        }
        list.add(e.toString());
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; trace != null && i < trace.length && i < maxFrames; i++) {
            list.add(trace[i].toString());
        }
        return list;
    }
}
