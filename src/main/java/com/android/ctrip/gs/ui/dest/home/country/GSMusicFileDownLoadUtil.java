/*
 * Maps a music URL to a cache file: the last "/" segment becomes the file name under
 * GSFilePathHelper's cache path, and a download is needed exactly when that file does not exist;
 * an empty or null URL yields a null name.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.text.TextUtils;

import gs.business.common.GSFilePathHelper;

import java.io.File;

public class GSMusicFileDownLoadUtil {

    public static String getFileName(String musicUrl) {
        String fileName = null;
        if (!TextUtils.isEmpty(musicUrl)) {
            String[] split = musicUrl.split("/");
            fileName = split[split.length - 1];
        }
        return fileName;
    }

    public static boolean needsDownload(String musicUrl) {
        String fileName = GSMusicFileDownLoadUtil.getFileName(musicUrl);
        File file = new File(GSFilePathHelper.getCachePath() + fileName);
        return !file.exists();
    }

}
