/*
 * Opens a fresh HttpURLConnection for each call and blocks until the answer is read. The form
 * variant builds a URL-encoded body and POSTs it, while the one-argument variants send a GET. All
 * of them finish in read(), and I/O failures reach the caller as IOException.
 */
package ctrip.business.login.net;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Blocking HTTP calls of the third-party sign-in pages: a form POST or a GET, answering the body
 * text, "" for a non-200 status.
 */
public class HttpServerAccess {

    /**
     * The value is in milliseconds and is used for both connecting and reading.
     */
    private static final int DEFAULT_TIMEOUT = 15000;

    public static String request(String url, List<NameValuePair> params) throws IOException {
        return request(url, params, DEFAULT_TIMEOUT);
    }

    public static String request(String url, List<NameValuePair> params, int timeout) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            // Pairs are joined with '&', both name and value are URL-encoded as UTF-8, and a null
            // value becomes empty: name "a b" with value null gives "a+b=". Null params send an
            // empty body.
            for (NameValuePair p : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    /**
     * No method is set, so HttpURLConnection sends its default GET.
     */
    public static String request(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(DEFAULT_TIMEOUT);
        conn.setReadTimeout(DEFAULT_TIMEOUT);
        return read(conn);
    }

    /**
     * This behaves exactly like request(url); whether HTTPS is used depends only on the url's
     * scheme.
     */
    public static String requestWithHttps(String url) throws IOException {
        return request(url);
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            // Any status other than 200 yields "" without reading the body; finally still
            // disconnects, on this path and when reading throws.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // The bytes are decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
