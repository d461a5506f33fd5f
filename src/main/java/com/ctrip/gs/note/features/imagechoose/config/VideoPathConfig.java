/*
 * Fixed names and folders for recorded, trimmed and compressed videos, plus count and quality
 * settings.
 */
package com.ctrip.gs.note.features.imagechoose.config;

import gs.business.utils.GSProfileUtil;

public class VideoPathConfig {

    public static final String videoTag = "CTDestinationVideoTAG";
    public static final String tagKey = "tag";
    public static final String recordPrefix = "AcmeRecord_";
    public static final String trimPrefix = "Trim_";
    public static final String compressPrefix = "Compress_";
    /**
     * The video folder sits beside the cache folder: everything after the last slash is cut off
     * and "/videos" added, so "/data/x/cache" becomes "/data/x/videos". A trailing slash gives
     * "/data/x/cache/videos". It is computed once, when the class loads.
     */
    public static final String videoDir = GSProfileUtil.getCacheDir().substring(0, GSProfileUtil.getCacheDir().lastIndexOf('/')) + "/videos";
    /**
     * Each subfolder ends in a slash so a file name can be appended directly.
     */
    public static final String compressedVideoDir = videoDir + "/Compressed_Video/";
    public static final String trimVideoDir = videoDir + "/Trim_Video/";
    public static final String recordDir = videoDir + "/Record/";
    public static int maxVideoCount = 10;
    public static int minVideoCount = 1;
    public static int videoQuality = 4;

}
