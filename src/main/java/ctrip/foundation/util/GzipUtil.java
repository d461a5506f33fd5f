/*
 * Gzips a head and a body as one stream and inflates gzip data back to bytes; compress writes the
 * head before the body, so uncompress returns the two joined.
 */
package ctrip.foundation.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip of the packet's head and body.
 */
public class GzipUtil {

    /**
     * Gzips head followed by body as one stream.
     */
    public static byte[] compress(byte[] head, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Either part may be null and is then skipped; with both null the result is a gzip stream
        // of no data.
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        if (head != null) {
            gzip.write(head);
        }
        if (body != null) {
            gzip.write(body);
        }
        // Closing finishes the stream and writes the gzip trailer; bytes taken before this would
        // be incomplete.
        gzip.close();
        return out.toByteArray();
    }

    public static byte[] uncompress(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
