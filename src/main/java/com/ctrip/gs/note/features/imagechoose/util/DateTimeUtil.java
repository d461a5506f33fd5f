/*
 * Static helpers for dates and durations: they find the next Saturday, reshape a compact timestamp
 * into a dotted date, count days between two dates, and turn seconds into a clock-style string.
 * They also parse a date string and format it back after shifting it by the gap between GMT+8 and
 * the device zone. Each method stands alone, and no state is shared.
 */
package com.ctrip.gs.note.features.imagechoose.util;

import ctrip.foundation.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {
	/**
	 * 中国上海 Beijing (GMT+08:00)
	 */
	public static final String ZONE_SHANGHAI = "Asia/Shanghai";
	/**
	 * 表示周六，
	 */
	private static final int SATURDAY = Calendar.SATURDAY;

	/**
	 * Calendar numbers Sunday as 1 and Saturday as 7, so SATURDAY - day is always 1 to 6. For
	 * example, Wednesday (4) moves ahead 3 days. On a Saturday the method moves a full week ahead.
	 * The time of day from the current calendar is kept.
	 */
	public static Calendar getNextSaturday() {
		Calendar calendar = DateUtil.getCurrentCalendar();
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		if (day == SATURDAY) {
			calendar.add(Calendar.DAY_OF_YEAR, 7);
		} else {
			calendar.add(Calendar.DAY_OF_YEAR, SATURDAY - day);
		}
		return calendar;
	}

	/**
	 * yyyyMMddHHmmss -> yyyy.MM.dd
	 */
	public static final String formatDotDate(String date){
		// The length check uses the trimmed string, but the substrings come from the untrimmed
		// one. Only the first eight characters are used, split as 4, 2 and 2 with dots between.
		if(date == null || date.trim().length() < 9) return "";
		return date.substring(0,4) + "." + date.substring(4,6) + "." + date.substring(6,8);
	}
	public static final int daysBetween(String early, String late) {

		// If either string is null or fails to parse, this stays 0 and the method returns 0.
		// Integer division truncates, so a late date before the early one gives a negative count.
		long between_days = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(early);
			Date date2 = sdf.parse(late);
			// 转换为标准时间
			long time1 = date.getTime();
			long time2 = date2.getTime();
			between_days = (time2 - time1) / (1000 * 3600 * 24);
		} catch (Exception e) {
		}
		return (int)between_days;
	}


	/**
	 * Formats in the device's default time zone.
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 秒数转为 mm:ss 或 HH:mm:ss
	 */
	public static String formatDuration(long duration) {
		if (duration <= 0) {
			return "00:00";
		} else {
			// Example: 3725 gives 62 total minutes, which is 1 hour and 2 minutes. Seconds are
			// then 3725 - 3600 - 120 = 5, so the result is "01:02:05". A value of 125 stays under
			// an hour and gives "02:05".
			int totalSeconds = (int) duration;
			int totalMinutes = totalSeconds / 60;
			int seconds = totalSeconds % 60;
			if (totalMinutes < 60) {
				String time = padTwoDigits(totalMinutes) + ":" + padTwoDigits(seconds);
				return time;
			} else {
				int hours = totalMinutes / 60;
				// From 100 hours upward the result is clamped to "99:59:59".
				if (hours > 99) {
					return "99:59:59";
				}
				totalMinutes = totalMinutes % 60;
				seconds = (int) (duration - hours * 3600 - totalMinutes * 60);
				String time = padTwoDigits(hours) + ":" + padTwoDigits(totalMinutes) + ":" + padTwoDigits(seconds);
				return time;
			}
		}
	}
	private static String padTwoDigits(int digit) {
		if (digit >= 0 && digit < 10) {
			// Only 0 to 9 gain a leading zero; negative numbers and numbers of two or more digits
			// are returned unchanged.
			return '0' + Integer.toString(digit);
		}
		return digit + "";
	}

	public static String parseDate(String dateStr) {
		// Because the result keeps only the date, the shift can change the day. On a GMT+0 device
		// a parsed midnight moves 8 hours back to 16:00 of the previous day, so the previous day
		// is returned. On a GMT+8 device the offset is 0 and the date is unchanged.
		return parseDateWithFormat(dateStr, "yyyy-MM-dd");
	}
	/**
	 * Parses, shifts by the GMT+8 raw offset minus the local raw offset, then formats back. On a
	 * GMT+0 device the instant moves 8 hours earlier. If the string is null or parsing fails, the
	 * current time is formatted instead.
	 */
	public static String parseDateWithFormat(String dateStr, String format) {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try
		{
	        if (dateStr != null) {
	            date = sdf.parse(dateStr);
	            int zoneOffset = TimeZone.getTimeZone("GMT+8").getRawOffset();
	            int localZoneOffset = TimeZone.getDefault().getRawOffset();
	            int offset = zoneOffset - localZoneOffset;
	            date = new Date(date.getTime() - offset);
	        }
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return sdf.format(date);
	}


}
