package ctrip.foundation.util;

/**
 * String checks and number parsing used across the library.
 */
public class StringUtil {

    /**
     * True for null, "" and strings of blanks only.
     */
    public static boolean emptyOrNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when any of the strings is null or blank.
     */
    public static boolean emptyOrNull(String... strs) {
        if (strs == null) {
            return true;
        }
        for (String s : strs) {
            if (emptyOrNull(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each row is {value, name}. Every empty value appends "name can't be emptyOrNull!" to the
     * builder; returns true when none is empty.
     */
    public static boolean checkEmptyOrNull(String[][] args, StringBuilder errorMessage) {
        boolean ok = true;
        if (args == null) {
            return true;
        }
        for (String[] row : args) {
            if (row == null || row.length == 0) {
                continue;
            }
            if (emptyOrNull(row[0])) {
                ok = false;
                if (errorMessage != null) {
                    errorMessage.append(row.length > 1 ? row[1] : "value").append(" can't be emptyOrNull!");
                }
            }
        }
        return ok;
    }

    /**
     * Parses a decimal int; anything else gives 0.
     */
    public static int toInt(String str) {
        if (emptyOrNull(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(String str) {
        if (emptyOrNull(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 1 when the string is digits only, 0 otherwise (null and "" included).
     */
    public static int isNumString(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return 0;
            }
        }
        return 1;
    }
}
