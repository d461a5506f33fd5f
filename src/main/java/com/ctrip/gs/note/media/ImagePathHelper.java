package com.ctrip.gs.note.media;

import android.text.TextUtils;

/**
 * Turns the paths a story keeps (local files or remote URLs) into URIs the image loader and the
 * web pages can open: a plain file path gets the file:// scheme, a URI with a scheme is kept.
 */
public class ImagePathHelper {

    private static final String FILE_SCHEME = "file://";

    private ImagePathHelper() {
    }

    /**
     * null gives "". "/sdcard/a.jpg" gives "file:///sdcard/a.jpg"; "http://h/a.jpg" and
     * "file:///a.jpg" stay as they are.
     */
    public static String resolvePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.contains("://")) {
            return path;
        }
        if (path.startsWith("/")) {
            return FILE_SCHEME + path;
        }
        return FILE_SCHEME + "/" + path;
    }

    public static String normalizePath(String path) {
        return resolvePath(path);
    }

    public static String formatPath(String path) {
        return resolvePath(path);
    }

    public static String toDisplayUrl(String path) {
        return resolvePath(path);
    }

    public static String toImageUrl(String path) {
        return resolvePath(path);
    }

    public static String getImagePath(String path) {
        return resolvePath(path);
    }
}
