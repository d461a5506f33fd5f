package com.ctrip.gs.note.writestory.image;

import android.text.TextUtils;
import android.util.Log;

import gs.business.utils.GSProfileUtil;

import java.io.File;

/**
 * Removes the media files a deleted draft leaves behind. Only files inside the app's own data
 * folder (the parent of its cache folder, where the story image cache and the video folders lie)
 * are deleted; remote URLs and the user's own photos elsewhere are left alone.
 */
public class MediaCacheCleaner {
    private static final String TAG = "MediaCacheCleaner";

    private MediaCacheCleaner() {
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = new File(path);
        String appDir = new File(GSProfileUtil.getCacheDir()).getParent();
        if (appDir == null || !file.getAbsolutePath().startsWith(appDir + File.separator)) {
            Log.d(TAG, "not a cached file -> " + path);
            return false;
        }
        boolean deleted = file.isFile() && file.delete();
        Log.d(TAG, (deleted ? "deleted -> " : "kept -> ") + path);
        return deleted;
    }
}
