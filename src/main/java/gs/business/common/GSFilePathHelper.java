/*
 * Builds paths under a fixed app folder on external storage for cache, guide and data files, and
 * maps remote URLs to cache files named by an MD5 of the URL. The create and resolve methods
 * create the directory on each call through ensureDir. getGuideRootPath and getCachePath only
 * build the string, while getGuideDir also creates. resolveFileUri returns a file URI when the
 * cached file exists, otherwise the original URL.
 */
package gs.business.common;

import android.os.Environment;
import android.text.TextUtils;

import gs.business.utils.GSStringHelper;

import java.io.File;

public class GSFilePathHelper {
    /**
     * Computed once when the class loads; the trailing slash lets subfolder names be appended
     * directly.
     */
    public final static String baseDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.android.ctrip.gs/";

    // 缓存根目录
    public final static String createCacheDir() {
        String path = baseDir + "cache/";
        GSFilePathHelper.ensureDir(path);
        return path;
    }

    // 导览内容根目录
    public final static String createGuideDir(final String guideId) {
        // The guide id is trimmed, so " 12 " and "12" share a folder; a null id throws
        // NullPointerException.
        String path = baseDir + "guide/" + guideId.trim() + "/";
        GSFilePathHelper.ensureDir(path);
        return path;
    }

    // 导览内容根目录
    public final static String getGuideRootPath() {
        return baseDir + "guide/";
    }

    // 数据根目录
    public final static String createDataDir() {
        String path = baseDir + "data/";
        GSFilePathHelper.ensureDir(path);
        return path;
    }

    // 缓存根目录
    public final static String getCachePath() {
        return baseDir + "cache/";
    }

    // Guide json 文件名
    public final static String GUIDE_FILE_NAME = "guide.json";

    // File URI Prefix
    public final static String FILE_URI_PREFIX = "file:///";

    public static final String resolveFileUri(final String url) {
        String cachePath = GSFilePathHelper.resolveCachePath(url);
        if (new File(cachePath).exists()) {
            // Only a file that already exists on disk yields a file URI; a missing cache file
            // falls back to the remote URL.
            return GSFilePathHelper.FILE_URI_PREFIX + cachePath;
        }
        return url;
    }

    public static final String stripQuery(String url) {
        if (GSStringHelper.isEmpty(url)) {
            return "";
        }
        // Cuts at the last question mark: "a.jpg?x=1" gives "a.jpg", and "a?b?c" gives "a?b".
        int queryIndex = url.lastIndexOf("?");
        if (queryIndex != -1) {
            url = url.substring(0, queryIndex);
        }
        return url;
    }

    public static final String toFileUri(final String path) {
        File file = new File(path);
        return "file://" + file.getAbsolutePath();
    }

    // 解析缓存地址
    public final static String resolveCachePath(final String url) {
        // An empty URL yields an empty file name, so the result is the cache directory itself.
        return GSFilePathHelper.createCacheDir() + md5FileName(url);
    }

    // 解析导览图片缓存地址
    public final static String resolveGuideImagePath(final String url, final String guideId) {
        return createGuideDir(guideId) + md5FileName(url);
    }

    // 解析导览数据本地存储地址
    public final static String getGuideDir(String guideId) {
        return createGuideDir(guideId);
    }

    // 由URL生成缓存文件名
    public final static String md5FileName(final String url) {
        // Universal Image Loader's Md5FileNameGenerator gives a fixed name for each URL, so the
        // same URL always maps to the same cache file.
        return !TextUtils.isEmpty(url) ? new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator().generate(url) : "";
    }

    /**
     * 目录不存在时创建该目录
     *
     * @param dirPath
     *            目录
     */
    private static void ensureDir(String dirPath) {
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            // mkdirs also creates missing parent folders; its boolean result is ignored, so a
            // failed creation is not reported.
            fileDir.mkdirs();
        }
    }
}
