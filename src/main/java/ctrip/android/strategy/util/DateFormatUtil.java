/*
 * Converts between compact 14-digit yyyyMMddHHmmss strings and display text: padding short inputs,
 * dotted and dashed dates, day and time differences, and "start -- end" range text. The two shared
 * static formatters parse and print the compact form. The instance method formatDateRange sets the
 * showYear field, which formatDateWithOptionalTime then reads, so a range is built from that pair
 * of calls in order. Parse failures print a stack trace and return an empty string rather than
 * throwing.
 */
package ctrip.android.strategy.util;

import android.annotation.SuppressLint;

import ctrip.foundation.util.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtil {
    
    @SuppressLint("SimpleDateFormat")
	private static DateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	private static DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	/**
	 * Written by formatDateRange just before it formats both ends. Read by
	 * formatDateWithOptionalTime to decide whether to prefix the year.
	 */
	private boolean showYear = false;
    
    public static String getCurrentTimeString() {
        return dateTimeFormat.format(new Date());
    }

    /**
     * Appends zeros up to 14 characters, so an 8-digit yyyyMMdd string becomes midnight of that
     * day. Longer strings are returned unchanged.
     */
    public static String padDateTime(String dateTime) {
        while (dateTime.length() < 14) dateTime += "0";
        return dateTime;
    }

    /**
     * A null input returns an empty string. Otherwise the input is zero-padded and parsed as a
     * full date-time, then printed as yyyy.MM.dd, so a bare 8-digit day is treated as midnight.
     */
    public static String formatDateOnly(String dateStr2) {
        if (dateStr2 == null)
            return "";
        
        while (dateStr2.length() < 14)
            dateStr2 += "0";
        
		try {
			Date date = dateTimeFormat.parse(dateStr2);
			return dateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return "";
    }

    public static int getDayDiff(String dateStr1, String dateStr2) {
    	// Divides the millisecond difference by one day (86,400,000 ms) and truncates, so a
    	// 36-hour gap gives 1.
    	return (int)(getTimeDiff(dateStr1, dateStr2) / 86400000L);
    }
    
    public static long getTimeDiff(String dateStr1, String dateStr2) {
    	Calendar firstCalendar = parseCalendar(dateStr1);
    	Calendar secondCalendar = parseCalendar(dateStr2);
		return DateUtil.compareCalendarByLevel(firstCalendar, secondCalendar, 2);
    }

	public static Calendar parseCalendar(String dateTime) {
		return DateUtil.getCalendarByDateTimeStr(dateTime);
	}

	/**
	 * monthOfYear is zero-based and gets 1 added, while the day is used as given. So month index 0
	 * and day 5 produce the year followed by "01" and "05".
	 */
	public static String formatDate(int year, int monthOfYear, int dayOfMonth) {
        String date = "" + year;
		if(monthOfYear + 1 < 10)
			date += "0" + (monthOfYear + 1);
		else
			date += "" + (monthOfYear + 1);
		if(dayOfMonth < 10)
			date += "0" + dayOfMonth;
		else
			date += "" + dayOfMonth;
		return date;
	}

    @SuppressWarnings("deprecation")
	public CharSequence getDateRangeText(String dateStr1, String dateStr2) {
		return formatDateRange(dateStr1, dateStr2, true);
    }
    
    /**
     * When isRemaining is true the year is always shown. Otherwise it is shown only if either end
     * falls outside the current year.
     */
    public CharSequence formatDateRange(String dateStr1, String dateStr2, boolean isRemaining) {
    	try {
			Date startDate = dateTimeFormat.parse(dateStr1);
			Date endDate = dateTimeFormat.parse(dateStr2);
			if (startDate.getYear() != new Date().getYear() || endDate.getYear() != new Date().getYear()) {
				showYear = true;
			} else {
				showYear = false;
			}
			if(isRemaining) showYear = true;
			// Times are printed only when both ends fall on the same day. A range from 09:30 to
			// 18:00 on one day keeps both times, while a range across days shows the dates alone.
			boolean isEqualDate = isSameDay(startDate, endDate);
			return formatDateWithOptionalTime(startDate, isEqualDate) + " -- " + formatDateWithOptionalTime(endDate, isEqualDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
    }
    
    public boolean isSameDay(Date day1, Date day2){
        // Compares the deprecated year, month and day-of-month getters as joined strings, so any
        // time of day on the same calendar day matches.
        String ds1 = day1.getYear() + "-" + day1.getMonth() + "-" + day1.getDate();
        String ds2 = day2.getYear() + "-" + day2.getMonth() + "-" + day2.getDate();
        return ds1.equals(ds2);
    }
    
	public CharSequence formatDateTimeText(String dateTime) {
		return formatDateTimeString(dateTime, false);
	}
    
    @SuppressWarnings("deprecation")
	public CharSequence formatDateTimeString(String dateStr, boolean showTime) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateTimeFormat.parse(dateStr));
			// At exactly midnight the output is just yyyy-MM-dd. Any other minute gives yyyy-MM-dd
			// HH:mm.
			if(calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
				return calendar.get(Calendar.YEAR) + "-" +
						padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "-" +
						padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
			} else {
				return calendar.get(Calendar.YEAR) + "-" +
						padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "-" +
						padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) +
						" " +
						padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
						padTwoDigits(calendar.get(Calendar.MINUTE));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return "";
	}

	private String formatDateWithOptionalTime(Date date, boolean withTime) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		String prefix = "";
		if (showYear)
			prefix = cal.get(Calendar.YEAR) + "-";

		// Midnight is printed without a time even when withTime is true.
		if (!withTime || (cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0))
			return prefix + padTwoDigits(cal.get(Calendar.MONTH) + 1) + "-" +
					padTwoDigits(cal.get(Calendar.DAY_OF_MONTH));
		else
			return prefix + padTwoDigits(cal.get(Calendar.MONTH) + 1) + "-" +
					padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)) + " " +
					padTwoDigits(cal.get(Calendar.HOUR_OF_DAY)) + ":" +
					padTwoDigits(cal.get(Calendar.MINUTE));
	}

	private String padTwoDigits(int i) {
		// Left-pads with a single zero below 10, so 7 becomes "07" and 12 stays "12".
		String value = i < 10 ? "0" : "";
		value += i;
		return value;
	}

    public static String getTodayDate() {
        String today_date = "";
        try {
            // A new formatter is built on each call, so the shared static formatters are not
            // touched. The result is an empty string only if formatting throws.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todayString = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            today_date = todayString;
        } catch (Exception e) {
        }
        return today_date;
    }
}
