/*
 * Parses, compares and formats dates. Compact yyyyMMdd[HHmmss] strings go through parseCalendar
 * into Asia/Shanghai Calendars. formatCalendarByType maps a PATTERN_ code to a FORMAT_ string and
 * renders in that same zone. diffByPrecision compares two Calendars after zeroing every field
 * below a chosen precision, and millisBetween and daysBetween build on it. Other helpers reshape
 * yyyy-MM-dd strings or turn "/Date(ms)/" stamps into formatted text.
 */
package gs.business.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Lint's locale warning is silenced because every SimpleDateFormat here is built without a Locale,
 * except the one in convertMsDate.
 */
@SuppressLint("SimpleDateFormat")
public class GSDateHelper {
	/**
	 * The class is static-only: this constructor throws, so no instance can be made, including by
	 * reflection.
	 */
	private GSDateHelper() {
		throw new AssertionError();
	}

	/**
	 * 以 yyyyMMddHHmmss 格式输出日期
	 */
	public static final int PATTERN_COMPACT_DATETIME = 1;

	/**
	 * 以 yyyy-MM-dd HH:mm:ss 格式输出日期
	 */
	public static final int PATTERN_DATETIME = 2;

	/**
	 * 以 yyyy-M-d HH:mm:ss 格式输出日期（月份和日不补零）
	 */
	public static final int PATTERN_DATETIME_UNPADDED = 3;

	/**
	 * 以 yyyy-MM-dd HH:mm 格式输出日期
	 */
	public static final int PATTERN_DATETIME_MINUTE = 4;

	/**
	 * 以 yyyy-M-d HH:mm 格式输出日期(月份和日不补零，精确到分钟)
	 */
	public static final int PATTERN_DATETIME_MINUTE_UNPADDED = 5;

	/**
	 * 以 yyyyMMdd 格式输出日期
	 */
	public static final int PATTERN_COMPACT_DATE = 6;

	/**
	 * 以 yyyy-MM-dd 格式输出日期
	 */
	public static final int PATTERN_DATE = 7;

	/**
	 * 以 yyyy-M-d 格式输出日期（月份和日不补零）
	 */
	public static final int PATTERN_DATE_UNPADDED = 8;

	/**
	 * 以 yyyy年MM月dd日 格式输出日期
	 */
	public static final int PATTERN_CHINESE_DATE = 9;

	/**
	 * 以 yyyy年M月d日 格式输出日期（月份和日不补零）
	 */
	public static final int PATTERN_CHINESE_DATE_UNPADDED = 10;

	/**
	 * 以 M月d日 格式输出日期（月份和日不补零）
	 */
	public static final int PATTERN_CHINESE_MONTH_DAY = 11;


	/**
	 * 以 HH:mm:ss 格式输出时间：时（24小时制）、分、秒
	 */
	public static final int PATTERN_TIME_SECONDS = 12;

	/**
	 * 以 HH:mm 格式输出时间：时（24小时制）、分
	 */
	public static final int PATTERN_TIME_MINUTE = 13;

	/**
	 * 以 yyyy/MM/dd 格式输出日期
	 */
	public static final int PATTERN_SLASH_DATE = 14;

	/**
	 * 以 MM月dd日 格式输出日期（月和日补零）
	 */
	public static final int PATTERN_CHINESE_MONTH_DAY_PADDED = 15;

	/**
	 * 以 yyyy/MM/dd HH:mm:ss 格式输出日期
	 */
	public static final int PATTERN_SLASH_DATETIME = 16;

	/**
	 * 以 MM-dd 格式输出日期并且月份和日补零
	 */
	public static final int PATTERN_MONTH_DAY = 17;

	/**
	 * 各输出类型对应的日期格式
	 */
	public static final String FORMAT_COMPACT_DATETIME = "yyyyMMddHHmmss";

	public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";

	public static final String FORMAT_DATETIME_UNPADDED = "yyyy-M-d HH:mm:ss";

	public static final String FORMAT_DATETIME_MINUTE = "yyyy-MM-dd HH:mm";

	public static final String FORMAT_DATETIME_MINUTE_UNPADDED = "yyyy-M-d HH:mm";

	public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";

	public static final String FORMAT_DATE = "yyyy-MM-dd";

	public static final String FORMAT_DATE_UNPADDED = "yyyy-M-d";

	public static final String FORMAT_CHINESE_DATE = "yyyy年MM月dd日";

	public static final String FORMAT_CHINESE_DATE_UNPADDED = "yyyy年M月d日";

	public static final String FORMAT_CHINESE_MONTH_DAY = "M月d日";

	public static final String FORMAT_TIME_SECONDS = "HH:mm:ss";

	public static final String FORMAT_TIME_MINUTE = "HH:mm";

	public static final String FORMAT_SLASH_DATE = "yyyy/MM/dd";

	public static final String FORMAT_CHINESE_MONTH_DAY_PADDED = "MM月dd日";

	public static final String FORMAT_SLASH_DATETIME = "yyyy/MM/dd HH:mm:ss";

	public static final String FORMAT_MONTH_DAY = "MM-dd";

	/**
	 * 中国标准时区
	 */
	public static final String TIME_ZONE_SHANGHAI = "Asia/Shanghai";

	/**
	 * 年份
	 */
	public static final int YEAR_FIELD = Calendar.YEAR;

	/**
	 * 月份（从0起）
	 */
	public static final int MONTH_FIELD = Calendar.MONTH;

	/**
	 * 日期（从1起）
	 */
	public static final int DAY_FIELD = Calendar.DAY_OF_MONTH;

	/**
	 * 小时（24小时制）
	 */
	public static final int HOUR_FIELD = Calendar.HOUR_OF_DAY;

	/**
	 * 分钟
	 */
	public static final int MINUTE_FIELD = Calendar.MINUTE;

	/**
	 * 秒
	 */
	public static final int SECOND_FIELD = Calendar.SECOND;

	/**
	 * 一个月中的第几天
	 */
	public static final int DAY_OF_MONTH_FIELD = Calendar.DAY_OF_MONTH;

	/**
	 * 精度：年（月、日、时、分、秒置零）
	 */
	public static final int PRECISION_DAY_START = 0;

	/**
	 * 精度：月（日、时、分、秒置零）
	 */
	public static final int PRECISION_HOUR = 1;

	/**
	 * 精度：日（时、分、秒置零）
	 */
	public static final int PRECISION_MINUTE = 2;

	/**
	 * 精度：小时（分、秒置零）
	 */
	public static final int PRECISION_SECOND = 3;

	/**
	 * 精度：分钟（秒置零）
	 */
	public static final int PRECISION_MILLIS_ZERO = 4;

	/**
	 * 精度：秒
	 */
	public static final int PRECISION_FULL = 5;

	/**
	 * 星期几（中文）
	 */
	private static final String[] WEEKDAY_NAMES_CN = new String[] { "星期日",
			"星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 星期几（中文，短）
	 */
	private static final String[] WEEKDAY_SHORT_NAMES_CN = new String[] {
			"周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 得到格式化过的字符串 (yyyy.MM.dd)
	 *
	 * @param string
	 *            格式字符串
	 * @return
	 */
	public static final String formatDateWithDots(String string) {
		// Needs at least 10 characters after trimming. The characters at index 4 and 7 are dropped
		// whatever they are, so "yyyy-MM-dd HH:mm" gives "yyyy.MM.dd" and the time part is cut
		// off.
		if (string == null || string.trim().length() < 10) {
			return "";
		}
		String date = string.substring(0, 4) + "." + string.substring(5, 7)
				+ "." + string.substring(8, 10);
		return date;
	}


	/**
	 * 将 yyyy-MM-dd 格式的日期字符串按指定格式输出
	 * @param old
	 * @param friendly
	 * @return
	 */
	public static final String formatDateString(String old,String friendly) {
		String target;
		// Null or empty input, or input that does not start with yyyy-MM-dd, gives "". friendly
		// is any SimpleDateFormat pattern.
		if (GSStringHelper.isEmpty(old)) {
			target = "";
		} else {
			// Both formats use the default time zone, so the parsed midnight is rendered on the
			// same day. parse reads only the leading date and ignores any trailing text.
			SimpleDateFormat f   =   new   SimpleDateFormat("yyyy-MM-dd");
			Date d   =   null;
			try {
				d   =   f.parse(old);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat f1   =   new   SimpleDateFormat(friendly);
			target   =   d == null ? "" : f1.format(d);
		}
		return target;
	}

	/**
	 * 获取日历的年字段
	 *
	 * @param c
	 * @return
	 */
	public static int getYear(Calendar c) {
		return c.get(YEAR_FIELD);
	}

	/**
	 * 获取日历的月字段（从1起）
	 *
	 * @param c
	 * @return
	 */
	public static int getMonth(Calendar c) {
		// Calendar months start at 0, so this adds 1 to return 1–12; diffByPrecision subtracts the
		// 1 again before calling set.
		return c.get(MONTH_FIELD) + 1;
	}

	/**
	 * 获取日历的日字段（从1起）
	 *
	 * @param c
	 * @return
	 */
	public static int getDayOfMonth(Calendar c) {
		return c.get(DAY_FIELD);
	}

	/**
	 * 获取日历的时字段（24小时制）
	 *
	 * @param c
	 * @return
	 */
	public static int getHour(Calendar c) {
		return c.get(HOUR_FIELD);
	}

	/**
	 * 获取日历的分字段
	 *
	 * @param c
	 * @return
	 */
	public static int getMinute(Calendar c) {
		return c.get(MINUTE_FIELD);
	}

	/**
	 * 获取日历的秒字段
	 *
	 * @param c
	 * @return
	 */
	public static int getSecond(Calendar c) {
		return c.get(SECOND_FIELD);
	}

	/**
	 * 按照指定的精度计算两个日历的差值。注意：毫秒永远不判断，永远视为相等
	 *
	 * @param c1
	 *            日历对象
	 * @param c2
	 *            日历对象
	 * @param precision
	 *            精度（必须为PRECISION_***的值）
	 * @return 如果日期相同返回0，第一个日期较后返回正数，第二个日期较后返回负数，传入空日期返回-1
	 */
	public static long diffByPrecision(Calendar c1, Calendar c2, int precision) {
		// Returns -1 when either calendar is null. Both calendars are changed in place (fields
		// rebuilt, milliseconds cleared), so pass copies if the originals must stay intact.
		long ret = -1;
		if (c1 != null && c2 != null) {
			int c1Year = getYear(c1);
			int c2Year = getYear(c2);
			int c1Month = getMonth(c1);
			int c2Month = getMonth(c2);
			int c1DayOfMonth = getDayOfMonth(c1);
			int c2DayOfMonth = getDayOfMonth(c2);
			int c1Hour = getHour(c1);
			int c2Hour = getHour(c2);
			int c1Minute = getMinute(c1);
			int c2Minute = getMinute(c2);
			int c1Second = getSecond(c1);
			int c2Second = getSecond(c2);

			// Each case zeroes every field finer than the chosen unit on both sides. FULL compares
			// to the second, MILLIS_ZERO to the minute, SECOND to the hour, MINUTE to the day,
			// HOUR to the month, and DAY_START or any unknown value to the year. For example, at
			// PRECISION_MINUTE, 18:30 and 09:05 on the same day both become 00:00 and give 0.
			switch (precision) {
			case PRECISION_FULL:
				break;
			case PRECISION_MILLIS_ZERO:
				c1Second = c2Second = 0;
				break;
			case PRECISION_SECOND:
				c1Minute = c2Minute = 0;
				c1Second = c2Second = 0;
				break;
			case PRECISION_MINUTE:
				c1Hour = c2Hour = 0;
				c1Minute = c2Minute = 0;
				c1Second = c2Second = 0;
				break;
			case PRECISION_HOUR:
				c1Hour = c2Hour = 0;
				c1Minute = c2Minute = 0;
				c1Second = c2Second = 0;
				// Day 0 lies outside 1–31, so the lenient Calendar rolls it to the last day of the
				// previous month. This happens the same way on both calendars, so only year and
				// month decide the result.
				c1DayOfMonth = c2DayOfMonth = 0;
				break;
			case PRECISION_DAY_START:
				// Month 0 becomes -1 when set, and day 0 rolls back again, so both calendars land
				// on the same point in their previous year and only the year difference remains.
				c1Month = c2Month = 0;
				c1DayOfMonth = c2DayOfMonth = 0;
				c1Hour = c2Hour = 0;
				c1Minute = c2Minute = 0;
				c1Second = c2Second = 0;
				break;
			default:
				c1Month = c2Month = 0;
				c1DayOfMonth = c2DayOfMonth = 0;
				c1Hour = c2Hour = 0;
				c1Minute = c2Minute = 0;
				c1Second = c2Second = 0;
				break;
			}

			// This set call leaves the millisecond field as it was, which is why milliseconds are
			// cleared separately below.
			c1.set(c1Year, c1Month - 1, c1DayOfMonth, c1Hour, c1Minute,
					c1Second);
			c2.set(c2Year, c2Month - 1, c2DayOfMonth, c2Hour, c2Minute,
					c2Second);

			// 始终将毫秒置为0
			c1.set(Calendar.MILLISECOND, 0);
			c2.set(Calendar.MILLISECOND, 0);

			// Positive when c1 is later, negative when c2 is later, 0 when equal at the chosen
			// precision.
			ret = c1.getTimeInMillis() - c2.getTimeInMillis();
		}

		return ret;
	}

	public static Calendar getShanghaiCalendar() {
		// Returns the current instant in the Asia/Shanghai zone; parseCalendar then overwrites its
		// fields.
		return Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE_SHANGHAI));
	}

	public static String formatDateStringByType(String c1, int patternType) {
		// A string that parseCalendar rejects (empty, or under 8 characters) yields null and
		// therefore an empty result.
		return formatCalendarByType(parseCalendar(c1), patternType);
	}

	public static String formatCalendarByType(Calendar c1, int patternType) {
		String pattern;
		// Codes outside 1–17 fall back to yyyyMMddHHmmss.
		switch (patternType) {
		case PATTERN_COMPACT_DATETIME:
			pattern = FORMAT_COMPACT_DATETIME;
			break;
		case PATTERN_DATETIME:
			pattern = FORMAT_DATETIME;
			break;
		case PATTERN_DATETIME_UNPADDED:
			pattern = FORMAT_DATETIME_UNPADDED;
			break;
		case PATTERN_DATETIME_MINUTE:
			pattern = FORMAT_DATETIME_MINUTE;
			break;
		case PATTERN_DATETIME_MINUTE_UNPADDED:
			pattern = FORMAT_DATETIME_MINUTE_UNPADDED;
			break;
		case PATTERN_COMPACT_DATE:
			pattern = FORMAT_COMPACT_DATE;
			break;
		case PATTERN_DATE:
			pattern = FORMAT_DATE;
			break;
		case PATTERN_DATE_UNPADDED:
			pattern = FORMAT_DATE_UNPADDED;
			break;
		case PATTERN_CHINESE_DATE:
			pattern = FORMAT_CHINESE_DATE;
			break;
		case PATTERN_CHINESE_DATE_UNPADDED:
			pattern = FORMAT_CHINESE_DATE_UNPADDED;
			break;
		case PATTERN_CHINESE_MONTH_DAY:
			pattern = FORMAT_CHINESE_MONTH_DAY;
			break;
		case PATTERN_SLASH_DATE:
			pattern = FORMAT_SLASH_DATE;
			break;
		case PATTERN_CHINESE_MONTH_DAY_PADDED:
			pattern = FORMAT_CHINESE_MONTH_DAY_PADDED;
			break;
		case PATTERN_SLASH_DATETIME:
			pattern = FORMAT_SLASH_DATETIME;
			break;
		case PATTERN_MONTH_DAY:
			pattern = FORMAT_MONTH_DAY;
			break;
		case PATTERN_TIME_SECONDS:
			pattern = FORMAT_TIME_SECONDS;
			break;
		case PATTERN_TIME_MINUTE:
			pattern = FORMAT_TIME_MINUTE;
			break;
		default:
			pattern = FORMAT_COMPACT_DATETIME;
			break;
		}
		String formated = "";
		if (!GSStringHelper.isEmpty(pattern) && c1 != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// Output is always Shanghai wall-clock time, whatever zone c1 carries, because only
			// its instant is passed to format.
			sdf.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_SHANGHAI));
			formated = sdf.format(c1.getTime());
		}
		return formated;
	}

	/**
	 * 计算两个日期之间相差的天数
	 *
	 * @param c1
	 * @param c2
	 * @return (c1 - c2)相差的天数(如果c1较后，则返回正数，否则返回负数)
	 */
	public static int daysBetween(String c1, String c2) {
		int micSenond = 1000;
		int second = 60;
		int minute = 60;
		int hour = 24;
		// Divides by 86,400,000 ms per day. Two dates three days apart give 259,200,000 /
		// 86,400,000 = 3. The -1 that millisBetween returns for an unparsable string divides to 0.
		int days = (int) (millisBetween(c1, c2)
				/ (micSenond * second * minute * hour));
		return days;
	}

	/**
	 * 计算两个日期之间相差的毫秒数（精确到天）
	 *
	 * @param c1
	 * @param c2
	 * @return (c1 - c2)的毫秒数(如果c1较后，则返回正数，否则返回负数；如果c1、c2中有一个或者两个为空，返回-1)
	 */
	public static long millisBetween(String c1, String c2) {
		Calendar c3 = toCalendar(c1);
		Calendar c4 = toCalendar(c2);
		// PRECISION_MINUTE clears hour, minute and second, so the time of day is ignored: 09:00
		// and 18:00 on the same date give 0.
		return diffByPrecision(c3, c4, PRECISION_MINUTE);
	}

	/**
	 * 字符串转成日历
	 *
	 * @param cstr
	 * @return
	 */
	public static Calendar toCalendar(String cstr) {
		return parseCalendar(cstr);
	}

	/**
	 * 解析 yyyyMMdd[HHmmss] 格式的日期，不足14位时在末尾补零
	 *
	 * @param compactString
	 * @return
	 */
	public static Calendar parseCalendar(String compactString) {
		Calendar ret = null;
		if (!GSStringHelper.isEmpty(compactString)
				&& compactString.length() >= 8) {
			// Pads with '0' to 14 characters. An 8-character date gets six zeros (midnight), and a
			// 12-character one gets "00" seconds. Characters after the 14th are ignored.
			while (compactString.length() < 14) {
				compactString = compactString + "0";
			}

			ret = getShanghaiCalendar();

			int year = GSStringHelper.parseIntOrDefault(
					compactString.substring(0, 4));
			int month = GSStringHelper.parseIntOrDefault(
					compactString.substring(4, 6));
			int date = GSStringHelper.parseIntOrDefault(
					compactString.substring(6, 8));

			int hour = GSStringHelper.parseIntOrDefault(
					compactString.substring(8, 10));
			int minute = GSStringHelper.parseIntOrDefault(
					compactString.substring(10, 12));
			int second = 0;
			if (compactString.length() >= 14) {
				second = GSStringHelper.parseIntOrDefault(compactString
						.substring(12, 14));
			}

			// month - 1 converts to Calendar's 0-based months. Out-of-range values such as month
			// 13 roll over leniently into the next year.
			ret.set(year, month - 1, date, hour, minute, second);
			// set does not touch milliseconds, so they are cleared here to keep parsed values
			// comparable.
			ret.set(Calendar.MILLISECOND, 0);
		}
		return ret;
	}

	/**
	 * 解析微软式日期
	 *
	 * @param strDate
	 * @return
	 */
	public static String convertMsDateToDefault(String strDate) {
		// For example, "/Date(0+0800)/" becomes the epoch day in yyyy-MM-dd form, in the default
		// time zone.
		return convertMsDate(strDate, "yyyy-MM-dd");
	}

	/**
	 * 格式化微软式日期
	 *
	 * @param strDate
	 * @param DEFAULT_PATTERN
	 * @return
	 */
	public static String convertMsDate(String strDate, String DEFAULT_PATTERN) {
		// strDate must not be null, since contains would throw on it. Input without "/Date(" is
		// returned unchanged, and so is input that fails to parse, after the exception is printed.
		String strNewDate = strDate;
		if (strDate.contains("/Date(")) {
			try {
				// Only a leading "/Date(" is stripped.
				strDate = strDate.replaceAll("^/Date\\(", "");
				String strNetStamp;
				// The offset after '+' or '-' is dropped and only the epoch milliseconds are used.
				// For example, "/Date(0+0800)/" gives the stamp "0". A leading '-' belongs to a
				// stamp before 1970 and is kept.
				if (strDate.contains("+")) {
					strNetStamp = strDate.substring(0, strDate.indexOf('+'));
				} else if (strDate.indexOf('-', 1) > 0) {
					strNetStamp = strDate.substring(0, strDate.indexOf('-', 1));
				} else if (strDate.contains(")")) {
					strNetStamp = strDate.substring(0, strDate.indexOf(')'));
				} else {
					// No offset sign and no ')' means there is no stamp to read, so the original
					// string is returned.
					return strNewDate;
				}

				// When nothing precedes the terminator, the original string is kept.
				if (strNetStamp.length() != 0) {
					Date simpleDate = new Date(Long.parseLong(strNetStamp));
					// The instant is rendered in the device's default time zone, not
					// Asia/Shanghai.
					SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA);
					strNewDate = sdf.format(simpleDate);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return strNewDate;
	}
}
