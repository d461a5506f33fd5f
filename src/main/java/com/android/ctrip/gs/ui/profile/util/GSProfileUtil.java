/*
 * Helpers for the profile screens. It measures and clears the app's external cache directory and
 * validates phone numbers, passwords and numeric codes. It also builds the destination list for
 * the popup. The cache path is resolved once and shared by the size and clear calls.
 */
package com.android.ctrip.gs.ui.profile.util;

import android.text.TextUtils;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.model.api.model.ResultsList_;
import gs.business.common.GSPopupWindowBaseModel;
import com.android.ctrip.gs.ui.util.GSStringHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GSProfileUtil {
    public static final boolean DEBUG_ENABLED = false;
    /**
     * Resolved on first use once external storage is available; later size and clear calls use this path.
     */
    private static String cacheDir = null;

    /**
     * If the external cache directory is unavailable, this returns null and tries again on the
     * next call.
     */
    private static String getCacheDir() {
        if (cacheDir == null) {
            File dir = GSApplication.getInstance().getExternalCacheDir();
            if (dir != null) cacheDir = dir.toString();
        }
        return cacheDir;
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSizeText() {
        // Returns "0.0" when the directory is missing, empty or unresolved. The size is in
        // megabytes with one decimal: 3,670,016 bytes / 1,048,576 gives "3.5".
        String str = "0.0";
        if(calculateDirSize(getCacheDir()) > 0){
        double cacheSize = calculateDirSize(getCacheDir()) / (1024 * 1024 * 1.0);
            DecimalFormat df = new DecimalFormat("0.0");
            str = df.format(cacheSize);
        }

        return str;
    }

    /**
     * Recursively adds up the sizes of regular files; directories add only what they contain. A
     * null or empty path gives 0.
     */
    private static long calculateDirSize(String dirPath) {
        long size = 0;
        if (TextUtils.isEmpty(dirPath)) return 0;

        File dirFile = new File(dirPath);

        if (!dirFile.exists()) return 0;

        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].exists()) continue;
            if (files[i].isFile())
                size += files[i].length();
            else if (files[i].isDirectory())
                size += calculateDirSize(files[i].getAbsolutePath());
        }

        return size;
    }

    /**
     * 清除本地的所有缓存文件
     */
    public static int clearCache() {
        // Returns 1 after the delete pass and 2 if it throws. The cache directory itself is kept;
        // only its contents are removed.
        try {
            deleteFiles(getCacheDir());
            return 1;
        } catch (Exception e) {
            return 2;
        }
    }

    /**
     * Each subdirectory is emptied recursively before it is deleted, because File.delete removes
     * only empty directories.
     */
    private static void deleteFiles(String path) {
        File dirFile = new File(path);
        if (!dirFile.exists()) return;
        File files[] = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].exists()) continue;
            if (files[i].isFile()) files[i].delete();
            else if (files[i].isDirectory()) {
                deleteFiles(files[i].getAbsolutePath());
                files[i].delete();
            }
        }
    }

    /**
     * Returns 1 only for exactly 11 characters for which GSStringHelper.isDigits returns 1,
     * otherwise 0.
     */
    public static int checkPhoneLength(String phoneNum) {
        if (phoneNum.length() != 11 || GSStringHelper.isDigits(phoneNum) != 1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The number must be 11 digits with one of the allowed prefixes: 13x, 15x except 154, 170, 176
     * to 178, 145, 147, or 18x, followed by 8 digits. For example, "15012345678" passes and
     * "15412345678" fails.
     */
    public static boolean isValidPhone(String phoneNum) {
        Pattern pattern = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(17[0,6-8])|(147)|(145)|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phoneNum);
        if (phoneNum.length() != 11 || GSStringHelper.isDigits(phoneNum) != 1
                || matcher.find() != true) {
            return false;
        } else {
            return true;
        }
    }

    // 只允许字母、数字和各种符号，长度6到20位
    public static boolean isValidPassword(String password) {
        Pattern pattern = Pattern
                .compile("[A-Za-z0-9\\!\\#\\@\\$\\%\\^\\&\\*\\.\\~\\`\\(\\)\\-\\_\\+\\=\\[\\]\\{\\}\\|\\;\\:\\'\\,\\.\\<\\>\\?\\/]{6,20}$");
        // matches() tests the whole input, so the missing "^" in the pattern makes no difference.
        // Any space or unlisted character makes the check fail.
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * True only when the code has exactly len characters and GSStringHelper.isDigits returns 1.
     */
    public static boolean isValidLength(String code, int len) {
        if (code.length() != len || GSStringHelper.isDigits(code) != 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the caller's list and refills it. The first entry is always "all destinations" with
     * id 0, followed by one entry per order with a non-empty DestinationName. Repeated
     * destinations are not merged, and the unchecked cast needs a list that can hold Loaction
     * objects.
     */
    public static <T> List<T> buildLocationList(List<ResultsList_> orderList,
                                                List<T> locations) {
        locations.clear();
        Loaction all = new Loaction();
        all.setText("全部目的地");
        all.destinationId = 0;
        locations.add((T) all);
        for (ResultsList_ order : orderList) {
            if (!GSStringHelper.isNullOrEmpty(order.DestinationName)) {
                Loaction l = new Loaction();
                l.setText(order.DestinationName);
                l.destinationId = order.DestinationId;
                locations.add((T) l);
            }
        }
        return locations;
    }

    /**
     * Popup entry that carries the destination id chosen by the user.
     */
    public static class Loaction extends GSPopupWindowBaseModel {
        public long destinationId;
    }
}
