/*
 * Encrypts and decrypts whole byte arrays with AES under one key built once at class load; decrypt
 * reverses encrypt.
 */
package com.ctrip.ubt.mobile.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类 (AES/ECB/PKCS5Padding, 128-bit key)
 */
public class AESCipherUtil {

    // 密钥, 16 bytes
    private static final String PASSWORD = "YOUR_UBT_AES_KEY";

    /**
     * ECB with PKCS5 padding needs no IV; the output is the input rounded up to the next 16 bytes,
     * e.g. 20 bytes become 32 and 16 become 32.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Built from the string's bytes in the default charset; AES only accepts 16, 24 or 32 of them,
     * otherwise Cipher.init throws InvalidKeyException.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec(PASSWORD.getBytes(), "AES");

    private AESCipherUtil() {
    }

    /**
     * A Cipher is not thread-safe, so each call makes its own.
     */
    public static byte[] encrypt(byte[] src) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        return cipher.doFinal(src);
    }

    public static byte[] decrypt(byte[] cryptData) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        return cipher.doFinal(cryptData);
    }
}
