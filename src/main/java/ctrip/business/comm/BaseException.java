/*
 * Handles crashes as the process-wide default uncaught-exception handler. init must run first: it
 * records the context, an optional folder and the handler it replaces. On an uncaught exception it
 * appends a report to a text file on external storage. The report holds the time, the user and
 * client IDs, the app version, the device build fields and the first stack lines of the cause.
 * Then it either schedules the restart intent and exits, or passes the exception on to the
 * replaced handler.
 */
package ctrip.business.comm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Calendar;

public class BaseException implements Thread.UncaughtExceptionHandler {
    static final String FILENAME = "Errorlog";
    static final String SUFFIX = ".txt";
    /**
     * The folder is joined directly between the storage root and the file name. A replacement such
     * as "/Logs/" therefore needs both slashes to give ".../Logs/Errorlog.txt".
     */
    private static String FOLDER = "/Ctrip/";
    private Context mContext;
    private PendingIntent mIntent;
    /**
     * This stays null until init runs. While it is null, uncaughtException writes nothing and does
     * nothing.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private static BaseException baseException;

    private BaseException() {

    }

    /**
     * The instance is created lazily on first call. The method is synchronized, so concurrent
     * first calls still share one instance.
     */
    public static synchronized BaseException getInstance() {

        if (baseException == null) {

            baseException = new BaseException();
        }
        return baseException;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // init also leaves this null when the platform had no earlier default handler, and then
        // crashes are not recorded here.
        if (defaultExceptionHandler != null) {

            Calendar now = DateUtil.getCurrentCalendar();
            String time = "\r\n异常发生时间:" + DateUtil.getCalendarStrBySimpleDateFormat(now, 3) + "\r\n";
            writeFile("EXCEPTIONTAG" + "ExceptionStart" + time +

            getUserInfo() + "\r\n" +
            getVersionInfo() + "\r\n" +
            getMobileInfo() + "\r\n" +
            getErrorInfo(ex) + "\r\n ExceptionEND");

            // With a restart intent set, an RTC alarm fires it about 50 ms from now, and the
            // process exits with status 2. Without an intent, the previous default handler takes over.
            if (mIntent != null) {
                AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 50, mIntent);
                System.exit(2);

            } else {
                defaultExceptionHandler.uncaughtException(thread, ex);
            }
        }

    }

    /**
     * The handler that is current before this call is saved before this instance replaces it, so
     * reports can be handed on to it. A null or empty folder name keeps the current folder.
     */
    public void init(Context ctx, String folerName) {
        this.mContext = ctx;

        if (!StringUtil.emptyOrNull(folerName)) {
            FOLDER = folerName;
        }

        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setmIntent(PendingIntent mIntent) {
        this.mIntent = mIntent;
    }

    /**
     * When the folder cannot be created, the report is still written if the path turns out to be a
     * directory; otherwise it is dropped. In the test environment the same text is also appended
     * to log.txt at the storage root. IOExceptions are only printed.
     */
    private void writeFile(String msg) {
        String path = Environment.getExternalStorageDirectory().getPath() + FOLDER;
        File file = new File(path);
        if (file != null && !file.exists()) {
            if (!file.mkdir()) {
                if (!file.isDirectory()) {
                    return;
                }
            }

        }
        String errorFile = path + FILENAME + SUFFIX;
        file = new File(errorFile);
        if (file != null) {
            try {
                FileWriter fw = new FileWriter(file, true);
                fw.append(msg + "\r\n");
                fw.flush();
                fw.close();
                if (CommConfig.getInstance().getCommConfigSource().getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_TEST) {
                    String errorFile1 = Environment.getExternalStorageDirectory().getPath() + "/" + "log.txt";
                    file = new File(errorFile1);
                    fw = new FileWriter(file, true);
                    fw.append(msg + "\r\n");
                    fw.flush();
                    fw.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Uses the cause's stack trace, or the exception's own trace when it has no cause. Splitting
     * on newline-tab-"at" gives the header line followed by one piece per frame, and at most 6
     * pieces are kept. Example: 10 frames give 11 pieces; 6 are kept, which is the header plus 5
     * frames. Each kept piece gets the separator back, so the text ends with a trailing "at".
     */
    private String getErrorInfo(Throwable arg1) {

        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // Prefer the cause; fall back to the exception itself when it has none
        Throwable cause = arg1.getCause() != null ? arg1.getCause() : arg1;
        cause.printStackTrace(pw);
        pw.close();

        String[] t = writer.toString().split("\n\tat");
        String temp = "";
        int length = t.length > 6 ? 6 : t.length;
        for (int i = 0; i < length; i++) {
            temp += t[i] + "\n\tat";
        }

        return "异常内容：" + temp;

    }

    /**
     * Every declared field of Build is read by reflection and written as key=value||. A line break
     * follows the field at index count/2, so 20 fields break after the 11th. Any field that cannot
     * be read, or is null, throws into the catch. That ends the loop and keeps only what was
     * appended so far.
     */
    private String getMobileInfo() {

        StringBuffer sb = new StringBuffer();
        // Use reflection to get machine information
        try {
            Field[] fields = Build.class.getDeclaredFields();
            sb.append("手机硬件信息：");
            int count = fields.length;
            for (Field field : fields) {
                field.setAccessible(true);
                String key = field.getName();
                String value = field.get(null).toString();
                if (field.equals(fields[count / 2])) {
                    sb.append(key + "=" + value + "||" + "\r\n");
                } else {
                    sb.append(key + "=" + value + "||");
                }

            }
        } catch (Exception e) {

            e.printStackTrace();

        }
        return sb.toString();
    }

    /**
     * The package name and the version name are joined with no separator, then the configured
     * source ID is added. Any failure, including an unset config source, gives the fixed
     * unknown-version label instead.
     */
    private String getVersionInfo() {

        String version = "";

        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = "版本号信息：" + pi.applicationInfo.packageName + pi.versionName + "   " + CommConfig.getInstance().getCommConfigSource().getSourceID();
        } catch (Exception e) {

            e.printStackTrace();

            version = "版本号未知";
        }

        return version;
    }

    /**
     * A failure while reading the config source gives a fixed error label rather than an
     * exception, so the crash report is still written.
     */
    private String getUserInfo() {

        String userInfo = "";

        try {

            userInfo = "UID是：" + CommConfig.getInstance().getCommConfigSource().getUserID() + ";ClientID是：" + CommConfig.getInstance().getCommConfigSource().getClientID();
        } catch (Exception e) {

            e.printStackTrace();

            userInfo = "获取用户信息出错";
        }

        return userInfo;
    }

}
