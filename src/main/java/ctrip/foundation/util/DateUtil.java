/*
 * Formats calendars with SimpleDateFormat patterns picked by number, compares two calendars in
 * days, seconds or milliseconds, and parses date strings by their shape. getCurrentTime passes
 * getCurrentCalendar to format 2. Null calendars give an empty string or 0 instead of throwing.
 */
package ctrip.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date formatting by format number, and calendar comparison.
 */
public class DateUtil {

    /** 1: yyyyMMdd, 2: yyyyMMddHHmmss, 3: yyyy-MM-dd HH:mm:ss, 4: yyyy-MM-dd, 12: HH:mm:ss.SSS */
    private static String patternOf(int type) {
        switch (type) {
            case 1:
                return "yyyyMMdd";
            case 2:
                return "yyyyMMddHHmmss";
            case 3:
                return "yyyy-MM-dd HH:mm:ss";
            case 4:
                return "yyyy-MM-dd";
            case 12:
                return "HH:mm:ss.SSS";
            // Any unknown type uses the format-3 pattern.
            default:
                return "yyyy-MM-dd HH:mm:ss";
        }
    }

    public static Calendar getCurrentCalendar() {
        return CtripTime.getCurrentCalendar();
    }

    public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int type) {
        if (calendar == null) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat(patternOf(type), Locale.US).format(calendar.getTime());
    }

    /**
     * The current time as yyyyMMddHHmmss.
     */
    public static String getCurrentTime() {
        return getCalendarStrBySimpleDateFormat(getCurrentCalendar(), 2);
    }

    /**
     * first minus second: level 1 in whole days (by date only), 2 in milliseconds, 3 in seconds.
     */
    public static long compareCalendarByLevel(Calendar first, Calendar second, int level) {
        if (first == null || second == null) {
            return 0;
        }
        switch (level) {
            case 1: {
                // Clones, so zeroing the time fields leaves the caller's calendars unchanged.
                Calendar a = (Calendar) first.clone();
                Calendar b = (Calendar) second.clone();
                for (Calendar c : new Calendar[]{a, b}) {
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                }
                // Rounding absorbs days of 23 or 25 hours at daylight-saving changes; e.g. 23:00
                // on one day minus 01:00 on the day before gives 1, though they are only 22 hours
                // apart.
                return Math.round((a.getTimeInMillis() - b.getTimeInMillis()) / 86400000d);
            }
            case 3:
                // Integer division truncates toward zero: 1999 ms gives 1, and -1999 gives -1.
                return (first.getTimeInMillis() - second.getTimeInMillis()) / 1000L;
            default:
                // Level 2 and every other unknown level give milliseconds.
                return first.getTimeInMillis() - second.getTimeInMillis();
        }
    }

    /**
     * Reads yyyyMMdd, yyyyMMddHHmm, yyyyMMddHHmmss or yyyy-MM-dd[ HH:mm:ss]; null when it is none
     * of these.
     */
    public static Calendar getCalendarByDateTimeStr(String str) {
        if (StringUtil.emptyOrNull(str)) {
            return null;
        }
        String s = str.trim();
        String pattern;
        // A dash after the first character picks the dashed forms; more than 10 characters means a
        // time follows the date.
        if (s.indexOf('-') > 0) {
            pattern = s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        } else if (s.length() == 8) {
            pattern = "yyyyMMdd";
        } else if (s.length() == 12) {
            pattern = "yyyyMMddHHmm";
        } else if (s.length() == 14) {
            pattern = "yyyyMMddHHmmss";
        } else {
            // Other lengths, e.g. 10 digits, are rejected before any parsing.
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects values such as month 13 instead of rolling them into the next
            // year.
            format.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(s));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}
