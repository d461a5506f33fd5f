/*
 * Logs SDK messages to logcat and appends them to a per-tag, per-day text file under the SDK
 * directory. Both outputs are gated by PushConfig.isLogEnabled with PushSDK.getContext(), so with
 * no context or with logging off nothing is written. Each call formats a line with time and
 * thread, then appendToFile opens, writes and closes the file.
 */
package ctrip.android.pushsdk;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
  * 处理本地化日志信息 <br/>
   <pre>
 日志写在SD卡，目录为{@link PushConfig#getSdkDirectory()} + "/logs/"
 日志相关设置，详见{@link PushConfig#setLogEnabled(Context, boolean)},{@link PushConfig#isLogEnabled(Context)},{@link PushConfig#clearLogs()}
 日志的筛选基于Tag，目前支持：MsgCenter, PushService, connection, Alarm, Wakeup, Daemon, UBT
 </pre>
  */
public class PushLog
{
    /** 用于MsgCenter模块日志Tag */
    public static final String TAG_MSG_CENTER = "MsgCenter";
    /** 用于PushService模块日志Tag */
    public static final String TAG_PUSH_SERVICE = "PushService";
    /** 用于链接模块日志Tag */
    public static final String TAG_CONNECTION = "connection";
    /** 用于TimeAlarm模块日志Tag */
    public static final String TAG_ALARM = "Alarm";
    /** 用于Wakeup模块日志Tag */
    public static final String TAG_WAKEUP = "Wakeup";
    /** 用于Daemon模块日志Tag */
    public static final String TAG_DAEMON = "Daemon";
    /** 自定义数据上报UBT模块日志Tag */
    public static final String TAG_UBT = "UBT";

    /**
     * Tag for this class's own file-write errors, not for callers' messages.
     */
    private static final String TAG = "PushLog";

    public static void logInfo(String tag, String message)
    {
        // The preference is read on every call, so toggling logging takes effect right away.
        if(PushConfig.isLogEnabled(PushSDK.getContext()))
            Log.d(tag, message);
        // writeLog repeats the enabled check, so the file write is also skipped when logging is
        // off.
        writeLog(tag, message);
    }

    public static void logError(String tag, String message)
    {
        if(PushConfig.isLogEnabled(PushSDK.getContext()))
            Log.e(tag, message);
        writeLog(tag, message);
    }

    private static void writeLog(String tag, String message)
    {
        if(PushConfig.isLogEnabled(PushSDK.getContext()))
        {
            String sdcardState = Environment.getExternalStorageState();
            // When external storage is not mounted the message is dropped and only a logcat error
            // is left.
            if (!Environment.MEDIA_MOUNTED.equals(sdcardState))
            {
                Log.e(tag, "没有找到SD卡");
                return;
            }
            String logPath = PushConfig.getSdkDirectory() + "/logs/";
            File file = new File(logPath);
            if (!file.exists())
                file.mkdirs();

            String threadName = Thread.currentThread().getName();
            // Threads with an empty name are identified by their numeric id instead.
            if (TextUtils.isEmpty(threadName))
            {
                threadName = Long.toString(Thread.currentThread().getId());
            }

            Date today = new Date();
            // Formatters are made per call; SimpleDateFormat is not thread-safe, so local
            // instances avoid sharing one between threads.
            SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat logFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String time = logFormat.format(today);
            // For example, "hello" logged on thread main at 14:03:07 becomes "[14:03:07] [main]
            // hello" plus a newline.
            message = String.format("[%s] [%s] %s\n", time, threadName, message);
            // One file per tag per day: tag Daemon gives Daemon_yyyy-MM-dd.txt, with the current
            // date filled in.
            String fileName = String.format("%s_%s.txt", tag, fileNameFormat.format(today));
            appendToFile(fileName, message);
        }
    }

    private static void appendToFile(String fileName, String message)
    {
        BufferedWriter bw = null;
        String logPath = PushConfig.getSdkDirectory() + "/logs/";
        try
        {
            // Append mode keeps earlier lines in the day's file; the writer uses the platform
            // default charset.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logPath + fileName, true)));
            bw.write(message);
            bw.flush();
        }
        catch (FileNotFoundException e)
        {
            Log.e(TAG, "创建文件失败");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            Log.e(TAG, "写入文件失败");
            e.printStackTrace();
        }
        finally
        {
            // The writer is closed in finally, and a close failure is only printed, so logging
            // never throws to the caller.
            if (bw != null)
            {
                try
                {
                    bw.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
