package ctrip.business.login.util;

/**
 * Decoding of the hidden share ids. This build holds no decoder for them: decode refuses, so the
 * caller takes its catch path.
 */
public class Base64Utils {

    public static byte[] decode(String base64) {
        throw new IllegalStateException("the hidden strings are not decoded in this build");
    }
}
