package com.ctrip.ubt.mobile.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip (RFC 1952) of the protobuf package bytes sent over TCP.
 */
public class GzipUtil {

    private GzipUtil() {
    }

    public static byte[] gZipCompress(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(32, data.length / 2));
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        try {
            gzip.write(data);
        } finally {
            gzip.close();
        }
        return bos.toByteArray();
    }

    public static byte[] gZipUncompress(byte[] data) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length * 2);
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = gzip.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
        } finally {
            gzip.close();
        }
        return bos.toByteArray();
    }
}
