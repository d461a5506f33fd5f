/*
 * Groups static helpers for the app's cache folder and for form input. getCacheDir picks the
 * external cache folder, or a fixed folder under external storage when there is none. getCacheSize
 * and clearCache both walk that folder recursively: one sums file lengths, the other deletes. The
 * validators test phone numbers and passwords by length, digits and regex. buildDestinationList
 * refills a caller's list with a leading all-destinations entry, then one entry per named
 * destination.
 */
package gs.business.utils;

import android.os.Environment;
import android.text.TextUtils;

import gs.business.common.GSPopupWindowBaseModel;
import gs.business.model.api.model.ResultsList_;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GSProfileUtil {
    public static final boolean DEBUG = false;
    /**
     * Read once when the class is initialised, so GSContextHolder.getContext() must already return
     * a context at that moment.
     */
    private static String packageName = GSContextHolder.getContext().getPackageName();

    //用来获得目录的大小
    public static String getCacheSize() {

        String imageDir = getCacheDir();

        String imageSize = "0.0";

        // The folder tree is walked twice, once for this test and once for the value.
        if (getDirectorySize(imageDir) > 0) {
            // Bytes become megabytes with one decimal, e.g. 3670016 / 1048576 = 3.5, giving "3.5";
            // an empty or absent folder keeps "0.0".
            double value = (double) getDirectorySize(imageDir) / (1024 * 1024);
            DecimalFormat df = new DecimalFormat("0.0");
            imageSize = df.format(value);
            return imageSize;
        }

        return imageSize;
    }

    /**
     * Both branches end with a separator, so callers get a directory path ready to have file names
     * appended.
     */
    public static String getCacheDir() {

        StringBuilder stringBuilder = new StringBuilder();

        File fileCache = GSContextHolder.getContext().getExternalCacheDir();

        if (fileCache != null) {
            stringBuilder.append(fileCache.getAbsolutePath()).append(File.separator);

        } else {
            // Used only when getExternalCacheDir returns null.
            stringBuilder.append(Environment.getExternalStorageDirectory().getPath())
                    .append("/imageloader/Cache/");

        }

        return stringBuilder.toString();
    }

    /**
     * Sums the lengths of every regular file below dir, recursing into subfolders; an empty dir
     * string or a path that does not exist gives 0.
     */
    private static long getDirectorySize(String dir) {

        long fileSize = 0;

        if (!TextUtils.isEmpty(dir)) {

            File file = new File(dir);

            if (file.exists()) {

                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (files[i].exists() && files[i].isFile()) {
                        fileSize += files[i].length();
                    } else if (files[i].exists() && files[i].isDirectory()) {
                        fileSize += getDirectorySize(files[i].getAbsolutePath());
                    }
                }
            }
        }

        return fileSize;
    }

    //删除文件
    public static int clearCache() {

        // 1 means the walk finished and 2 means an exception was thrown part-way; files removed
        // before the exception stay removed.
        int result = 1;

        try {
            String dir = getCacheDir();
            deleteFiles(dir);
        } catch (Exception ex) {
            result = 2;
        }

        return result;
    }

    /**
     * Deletes every file and subfolder under dir but leaves dir itself in place.
     */
    private static void deleteFiles(String dir) {

        File file = new File(dir);

        if (file.exists()) {

            File[] files = file.listFiles();

            for (int i = 0; i < files.length; i++) {

                if (files[i].exists() && files[i].isFile()) {
                    files[i].delete();
                } else if (files[i].exists() && files[i].isDirectory()) {
                    // The subfolder is emptied first because File.delete removes a directory only
                    // when it is empty.
                    deleteFiles(files[i].getAbsolutePath());
                    files[i].delete();
                }
            }
        }
    }

    /**
     * body : 要校验的手机号 返回值 0 参数错误 1 正确手机号
     */
    public static int validatePhoneLength(String body) {
        // Returns 1 only for exactly 11 characters, all digits; e.g. "13812345678" gives 1, and
        // the 10-digit "1381234567" gives 0.
        return (body.length() == 11 && GSStringHelper.isDigitsOnly(body) == 1) ? 1 : 0;
    }


    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String number) {
        // With the 11-digit check below, accepted numbers start with 13x, 15x other than 154, 170,
        // 176 to 178, 145, 147 or 18x, followed by eight digits.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[0,6-8])|(147)|(145)|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(number);
        return number.length() == 11 && GSStringHelper.isDigitsOnly(number) == 1 && matcher.find();
    }

    /**
     * 密码验证
     */
    public static boolean isValidPassword(String password) {
        // matches() covers the whole string, so it needs 6 to 20 characters, each a letter, a
        // digit or one of the listed symbols; a space or any other character fails.
        return Pattern.compile("[A-Za-z0-9\\!\\#\\@\\$\\%\\^\\&\\*\\.\\~\\`\\(\\)\\-\\_\\+\\=\\[\\]\\{\\}\\|\\;\\:\\'\\,\\.\\<\\>\\?\\/]{6,20}$")
                .matcher(password).matches();
    }

    /**
     * Like validatePhoneLength with a chosen length: true only when body has exactly length
     * characters, all digits.
     */
    public static boolean hasLength(String body, int length) {
        return (body.length() == length && GSStringHelper.isDigitsOnly(body) == 1);
    }

    //公共选择目的地地类
    public static class Loaction extends GSPopupWindowBaseModel {
        public long destinationId;
    }

    public static <T> List<T> buildDestinationList(List<ResultsList_> contries, List<T> mDestList) {
        // The list passed in is cleared, refilled in place and returned; its first entry is always
        // the "全部目的地" item with id 0.
        mDestList.clear();
        Loaction model = new Loaction();
        model.setText("全部目的地");
        model.destinationId = 0;
        // Each Loaction is cast unchecked to T, so mDestList must hold Loaction objects; otherwise
        // a ClassCastException surfaces later when an element is read as another type.
        mDestList.add((T) model);
        for (ResultsList_ coutry : contries) {
            // Entries with a null or empty DestinationName are skipped, so the result can have
            // fewer than contries.size() + 1 items.
            if (!GSStringHelper.isEmpty(coutry.DestinationName)) {
                Loaction destinationInCountry = new Loaction();
                destinationInCountry.setText(coutry.DestinationName);
                destinationInCountry.destinationId = coutry.DestinationId;
                mDestList.add((T) destinationInCountry);
            }
        }
        return mDestList;
    }
}
