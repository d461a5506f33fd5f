package stubs.content;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the content API stand-in (GSContentServer): reads a multipart/form-data body (the image
 * upload of GSIApi.uploadImage, retrofit's TypedFile and String parts). Text parts become fields
 * of the result; a file part becomes {"fileName", "size", "stored"} and its bytes are kept by the
 * server under "stored", to be served back under /img/.
 */
final class Multipart {

    static JsonObject parse(byte[] raw, String contentType, GSContentServer server) {
        JsonObject out = new JsonObject();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // the CRLF before the next delimiter
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (name != null) {
                if (fileName != null || headers.toLowerCase().contains("content-transfer-encoding: binary")) {
                    byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                    System.arraycopy(raw, dataStart, data, 0, data.length);
                    String stored = server.api.keepUpload(fileName == null ? name : fileName, data);
                    out.add(name, Store.o("fileName", fileName == null ? name : fileName, "size", data.length, "stored", stored));
                } else {
                    out.addProperty(name, new String(raw, dataStart, Math.max(0, dataEnd - dataStart), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return out;
    }

    private static String attr(String headers, String key) {
        String lower = headers.toLowerCase();
        // Finds a parameter only when it is written as ; key="value", with one space after the
        // semicolon and the value in quotes. The form-data format also allows an unquoted value
        // and no space. A part whose name is not found this way is skipped, and a part where only
        // its filename is unquoted is kept as a text field.
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 4;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
