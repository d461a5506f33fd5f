package com.weibo.sdk.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.weibo.sdk.android.WeiboParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Stand-in for the old Weibo SDK's util.Utility (com.weibo.sdk.android, not served by any
 * registry): parseUrl reads the query and fragment parameters of a redirect URL, encodeUrl joins
 * request parameters, showAlert shows a message.
 */
public final class Utility {
    private Utility() {
    }

    public static Bundle parseUrl(String url) {
        Bundle values = new Bundle();
        Uri uri = Uri.parse(url);
        decodeInto(values, uri.getEncodedQuery());
        decodeInto(values, uri.getEncodedFragment());
        return values;
    }

    private static void decodeInto(Bundle values, String encoded) {
        if (encoded == null || encoded.length() == 0) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.putString(decode(key), decode(value));
        }
    }

    public static String encodeUrl(WeiboParameters params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.keysSize(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(encode(params.keyAt(i))).append('=').append(encode(params.valueAt(i)));
        }
        return sb.toString();
    }

    public static void showAlert(Context context, String title, String text) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text).create().show();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
