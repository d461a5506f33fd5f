package com.ctrip.ubt.mobile.util;

public class NumberUtil {

    private NumberUtil() {
    }

    /**
     * a followed by b in a new array.
     */
    public static byte[] byteMerge(byte[] a, byte[] b) {
        byte[] merged = new byte[a.length + b.length];
        System.arraycopy(a, 0, merged, 0, a.length);
        System.arraycopy(b, 0, merged, a.length, b.length);
        return merged;
    }

    /**
     * Writes value as 4 big-endian bytes into dst at offset.
     */
    public static void encodeBigEndian(int value, byte[] dst, int offset) {
        dst[offset] = (byte) (value >>> 24);
        dst[offset + 1] = (byte) (value >>> 16);
        dst[offset + 2] = (byte) (value >>> 8);
        dst[offset + 3] = (byte) value;
    }

    /**
     * Reads 4 big-endian bytes of src at offset as an int.
     */
    public static int decodeIntBigEndian(byte[] src, int offset) {
        return ((src[offset] & 0xff) << 24)
                | ((src[offset + 1] & 0xff) << 16)
                | ((src[offset + 2] & 0xff) << 8)
                | (src[offset + 3] & 0xff);
    }
}
