/*
 * Static string helpers for display counts, currency symbols, joining, lenient number parsing and
 * digit checks.
 */
package gs.business.utils;

import java.util.regex.Pattern;

public class GSStringHelper {

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private GSStringHelper(){
        /* cannot be instantiated */
        throw new AssertionError();
    }

    public static String formatCountWithPlus(int count, int standard) {

        // E.g. (120, 99) gives "120+" and (99, 99) gives "99"; the count itself is printed, not
        // the standard.
        return count > standard ? count + "+" : "" + count;
    }

    public static final String formatCount(int count) {
        // Integer division truncates: 25000 gives "2万+" and 1500000 gives "1百万+", while 10000
        // itself is not above the bound and stays "10000".
        if (count > 10000 && count < 1000000) {
            return (count / 10000) + "万+";
        } else if (count >= 1000000) {
            return (count / 1000000) + "百万+";
        }
        return count + "";
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String nullToEmpty(String str) {
        boolean empty = isEmpty(str);
        return empty ? "" : str;
    }


    public static String normalizeCurrency(String currency) {

        if (currency == null || currency.length() == 0)
            return "";


        // Matching ignores case, so "rmb" and "Cny" also become "￥"; other codes pass through
        // unchanged.
        if ("RMB".equalsIgnoreCase(currency) || "CNY".equalsIgnoreCase(currency))
            return "￥";
        return currency;

    }

    /**
     * Null and empty items are skipped and the delimiter goes only between kept items, e.g. ("/",
     * "a", "", null, "b") gives "a/b".
     */
    public static String joinNonEmpty(String delimiter, String... params) {
        StringBuilder sb = new StringBuilder();
        boolean param;
        for (int i = 0; i < params.length; i++) {
            param = isEmpty(params[i]);
            if (!param) {
                if (sb.length() == 0)
                    sb.append(params[i]);
                else
                    sb.append(delimiter).append(params[i]);
            }
        }

        return sb.toString();
    }

    /**
     * Any parse failure, null included, yields -1, so a real -1 cannot be told apart from a
     * failure.
     */
    public static int parseIntOrDefault(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (Exception ex) {

        }
        return result;
    }

    public static double parseDoubleOrDefault(String value) {
        double result = -1;
        try {
            result = Double.parseDouble(value);
        } catch (Exception ex) {

        }

        return result;
    }

    /**
     * The pattern allows zero digits, so an empty string returns 1; callers pair it with a length
     * check.
     */
    public static int isDigitsOnly(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches() ? 1 : 0;
    }
}
