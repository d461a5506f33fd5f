package ctrip.business.login.util;

import android.util.Base64;

/**
 * Base64 text to bytes.
 */
public class Base64Utils {

    public static byte[] decode(String base64) {
        return Base64.decode(base64 == null ? "" : base64, Base64.DEFAULT);
    }
}
