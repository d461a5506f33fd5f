/*
 * Returns a new Calendar for the device's current time in the default time zone.
 */
package ctrip.foundation.util;

import java.util.Calendar;

/**
 * The client's clock.
 */
public class CtripTime {

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }
}
