package ctrip.business.login.util;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;

/**
 * RSA decryption of the share ids. The key and the ids are hidden strings this build does not
 * hold: loading the key and decrypting both refuse, so the caller takes its catch path.
 */
public class RSAUtils {

    public static PrivateKey loadPrivateKey(String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("no private key in this build");
    }

    public static byte[] decryptData(byte[] data, PrivateKey key) throws GeneralSecurityException {
        throw new GeneralSecurityException("nothing is decrypted in this build");
    }
}
