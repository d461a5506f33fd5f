/*
 * Text helpers for messages. One turns a millisecond timestamp string into a relative label. The
 * other takes the last http address out of a link that contains the text jumpUrl.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessageUtil {
    private static final long SECONDS_PER_DAY = 60 * 60 * 24;
    private static final long SECONDS_PER_HOUR = 60 * 60;
    private static final long SECONDS_PER_MINUTE = 60;

    /**
     * Works in whole seconds. Up to 60 seconds gives the first label, up to an hour whole minutes,
     * and up to a day whole hours; anything older gives month and day in the default time zone.
     * Example: 7300 seconds ago gives 7300 / 3600 = 2 hours. A future time also gives the first
     * label. An empty input returns an empty string. An unparsable input leaves both times 0, so
     * the interval is 0.
     */
    public static String formatRelativeTime(String time) {
        String result = "";
        long new_time = 0;
        long current_time = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                new_time = Long.valueOf(time) / 1000;
                current_time = System.currentTimeMillis() / 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }

            long interval = current_time - new_time;

            if (interval <= 60) {
                result = "刚刚";
            } else if (interval > 60 && interval <= 60 * 60) {
                result = (int) (interval / SECONDS_PER_MINUTE) + "分钟前";
            } else if (interval > 60 * 60 && interval <= 60 * 60 * 24) {
                result = (int) (interval / SECONDS_PER_HOUR) + "小时前";
            } else if (interval > 60 * 60 * 24) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                long timestamp = new_time * 1000;

                String date = format.format(new Date(timestamp));

                // Parsing drops the leading zeros of month and day
                String[] dates = date.split("-");
                result = Integer.parseInt(dates[1]) + "月" + Integer.parseInt(dates[2]) + "日";
            }
        }

        return result;
    }

    public static String extractJumpUrl(String jumpUrl) {
        try {
            if (jumpUrl.contains("jumpUrl")) {
                // Keeps everything from the last http to the end. When http is missing,
                // lastIndexOf gives -1, substring throws, and the input is returned unchanged; a
                // null input also ends up in the catch.
                String h5Url = jumpUrl.substring(jumpUrl.lastIndexOf("http"));
                return h5Url;
            } else {
                return jumpUrl;
            }
        } catch (Exception e) {
            return jumpUrl;
        }
    }
}
