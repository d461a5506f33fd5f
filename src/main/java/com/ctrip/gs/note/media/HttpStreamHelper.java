/*
 * Opens a GET request and returns the response body stream. The caller owns that stream and has to
 * close it.
 */
package com.ctrip.gs.note.media;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpStreamHelper {

    private static int connectionTimeOut = 5000;

    public static InputStream openStream(String url) throws Exception {
        InputStream is = null;
        // A null or empty URL returns null instead of throwing.
        if (TextUtils.isEmpty(url)) {
            return is;
        }

        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod("GET");
        // Only the connect timeout of 5000 ms is set; reading keeps the connection's default.
        conn.setConnectTimeout(connectionTimeOut);

        is = conn.getInputStream();

        return is;
    }

}
