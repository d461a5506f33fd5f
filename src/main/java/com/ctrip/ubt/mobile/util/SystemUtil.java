package com.ctrip.ubt.mobile.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * The full printed stack trace of t, causes included; "" for null.
     */
    public static String getStackTrace(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
