/*
 * Encrypts and decrypts byte arrays with DES. A static block builds one key from PASSWORD and sets
 * up one encrypt Cipher and one decrypt Cipher, which every call shares. If that setup fails, the
 * exception is only logged and the remaining fields stay null. Both methods return null for null
 * or empty input and for any failure during doFinal.
 */
package com.ctrip.ubt.mobile.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密工具类
 */
public class DESCipherUtil {

    // 密钥
    private static final String PASSWORD = "YOUR_DES_KEY";

    private static final String LOG_TAG = "UBTMobileAgent-" + DESCipherUtil.class.getSimpleName();

    private static SecureRandom random = new SecureRandom();

    private static DESKeySpec desKey;

    private static SecretKeyFactory keyFactory;

    private static SecretKey secureKey;

    private static Cipher encryptCipher;

    private static Cipher decryptCipher;

    static {
        try {
            // 创建一个DES算法的密钥工厂
            desKey = new DESKeySpec(PASSWORD.getBytes());
            keyFactory = SecretKeyFactory.getInstance("DES");
            // 把DESKeySpec对象转换成SecretKey对象
            secureKey = keyFactory.generateSecret(desKey);

            // 创建一个加密解密的cipher实例
            encryptCipher = Cipher.getInstance("DES");
            // "DES" without a mode or padding uses the provider's default transformation, so both
            // sides must use the same provider defaults.
            decryptCipher = Cipher.getInstance("DES");

            // 用加解密的Key初始化
            encryptCipher.init(Cipher.ENCRYPT_MODE, secureKey, random);
            decryptCipher.init(Cipher.DECRYPT_MODE, secureKey, random);

        } catch (InvalidKeyException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        } catch (NoSuchPaddingException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        } catch (InvalidKeySpecException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        }
    }

    private DESCipherUtil() {
    }

    public static byte[] encrypt(byte[] src) {

        byte[] result = null;

        if (src == null || src.length < 1) {
            return result;
        }

        try {
            // 使用DES加密数据
            result = encryptCipher.doFinal(src);
        } catch (IllegalBlockSizeException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        } catch (BadPaddingException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        } catch (Exception e) {
            // This also catches the NullPointerException thrown when static setup failed and the
            // cipher is null. The result is then null.
            LogCatUtil.e(LOG_TAG, e.getMessage());
        }

        return result;
    }

    public static byte[] decrypt(byte[] cryptData) {

        byte[] result = null;

        if (cryptData == null || cryptData.length < 1) {
            return result;
        }

        try {
            // 使用DES解密
            result = decryptCipher.doFinal(cryptData);
        } catch (IllegalBlockSizeException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        } catch (BadPaddingException e) {
            LogCatUtil.e(LOG_TAG, e.getMessage());
        } catch (Exception e) {
            // On a wrong key or corrupt data the failure is logged and null is returned; no
            // exception reaches the caller.
            LogCatUtil.e(LOG_TAG, e.getMessage());
        }

        return result;
    }
}
