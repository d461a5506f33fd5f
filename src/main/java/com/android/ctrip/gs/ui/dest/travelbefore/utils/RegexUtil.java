package com.android.ctrip.gs.ui.dest.travelbefore.utils;

import java.util.regex.Pattern;

/**
 * Regex test used by FieldChecker.replaceMatchingStrings.
 */
class RegexUtil {
    /** True when the pattern regex is found anywhere in subject. */
    static boolean matches(String regex, String subject) {
        return Pattern.compile(regex).matcher(subject).find();
    }
}
