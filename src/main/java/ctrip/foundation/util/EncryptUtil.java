package ctrip.foundation.util;

import java.io.UnsupportedEncodingException;

/**
 * Transport form of the sign-in credentials (user id, password) in a login request: the UTF-8
 * text, Base64 (no wrap).
 */
public class EncryptUtil {

    public static String encrypt(String plain) throws UnsupportedEncodingException {
        if (plain == null) {
            return "";
        }
        return android.util.Base64.encodeToString(plain.getBytes("UTF-8"), android.util.Base64.NO_WRAP);
    }
}
