/*
 * Static string helpers for counts, currency units, joining and lenient number parsing; they share
 * no state.
 */
package com.android.ctrip.gs.ui.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GSStringHelper {

    /**
     * Throws if reached, including through reflection, so no instance can be created.
     */
    private GSStringHelper() {
        throw new AssertionError();
    }

    public static String formatExceedingCount(int number, int max) {
        return number > max ? number + "+" : number + "";
    }

    public static final String formatChineseCount(int number) {
        // 25000 gives "2万+", but 10000 is not above 10000 and prints "10000". From 1000000 up,
        // 2500000 gives "2百万+".
        return number > 10000 && number < 1000000 ? number / 10000 + "万+" : number >= 1000000 ? number / 1000000 + "百万+" : number + "";
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String normalizeCurrency(String currencyUnit) {
        currencyUnit = !isNullOrEmpty(currencyUnit) ? (("RMB".equalsIgnoreCase(currencyUnit) || "CNY".equalsIgnoreCase(currencyUnit)) ? "￥" : currencyUnit) : "";
        return currencyUnit;
    }

    /**
     * Skips null and empty parts and puts separator only between kept ones: ("-", "a", null, "",
     * "b") gives "a-b".
     */
    public static String join(String separator, String... strings) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < strings.length; index++) {
            if (!isNullOrEmpty(strings[index])) {
                if (builder.length() == 0)
                    builder.append(strings[index]);
                else
                    builder.append(separator).append(strings[index]);
            }
        }
        return builder.toString();
    }

    /**
     * Returns -1 for null or unparsable input, so a real "-1" looks the same as a failure.
     */
    public static int parseIntOrDefault(String number) {
        int value = -1;
        try {
            value = Integer.parseInt(number);
        } catch (Exception nfe) {
        }
        return value;
    }

    public static double parseDoubleOrDefault(String number) {
        double value = -1d;
        try {
            value = Double.parseDouble(number);
        } catch (Exception nfe) {
        }
        return value;
    }

    /**
     * Returns 1 or 0; "[0-9]*" also matches the empty string, so "" gives 1.
     */
    public static int isDigits(final String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()){
            return 0;
        }
        return 1;
    }
}
