package com.ctrip.ubt.mobile.util;

import java.io.IOException;

/**
 * Gzip (RFC 1952) of the protobuf package bytes sent over TCP; the work is
 * ctrip.foundation.util.GzipUtil's.
 */
public class GzipUtil {

    private GzipUtil() {
    }

    public static byte[] gZipCompress(byte[] data) throws IOException {
        return ctrip.foundation.util.GzipUtil.compress(data, null);
    }

    public static byte[] gZipUncompress(byte[] data) throws IOException {
        return ctrip.foundation.util.GzipUtil.uncompress(data);
    }
}
