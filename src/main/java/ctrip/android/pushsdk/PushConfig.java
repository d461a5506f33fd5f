/*
 * Stores the push SDK's settings in one private SharedPreferences file and manages its
 * external-storage directory. Each setter opens the file named by PREFS_NAME and commits
 * synchronously, and each getter supplies its own default when the key is absent. The app ID is
 * read from manifest meta-data by getAppId and cached in a static field that getSdkDirectory,
 * setAcid and isDefaultAppId depend on. Log files live both under the per-app directory and under
 * the root directory, and clearLogs removes both trees when logging is switched off.
 */
package ctrip.android.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
  * 处理配置文件信息 <br/>
  */
class PushConfig {

    private static final String PREFS_NAME = "push_cfg_v1";

    static final String DEFAULT_APP_ID = "1";
    /**
     * Process-wide cache shared by every caller; null until getAppId or setAcid assigns it.
     */
    private static String appId = null;

    /**
     * Computed once when the class loads, from the external storage path at that moment.
     */
    private static String sdkRootDir = Environment.getExternalStorageDirectory().getPath() + "/CtripPushSDK";

    /**
     * 获取SDK存放在本地外存的绝对路径
     */
    static String getSdkDirectory() {
        // Reads the static appId field as left by getAppId or setAcid rather than loading it, so
        // one of those must run first; mkdirs runs on demand and its result is ignored.
        String path = sdkRootDir + "/" + appId;
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * 清空SDK相关日志
     */
    static void clearLogs() {
        // Two trees are removed: the per-app logs directory, which PushLog writes to, and a logs
        // directory directly under the SDK root.
        String logPath = getSdkDirectory() + "/logs";
        File logFile = new File(logPath);
        deleteRecursively(logFile);
        logPath = sdkRootDir + "/logs";
        logFile = new File(logPath);
        deleteRecursively(logFile);
    }

    /**
     * Depth-first delete: children go first because File.delete cannot remove a non-empty
     * directory; a path that is neither file nor directory, such as one that does not exist, is
     * left alone.
     */
    static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error, so the directory is then just tried for
            // deletion directly.
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (File file2 : files) {
                deleteRecursively(file2);
            }
            file.delete();
        }
    }

    /**
     * 设置acid的值，非默认AppID时保存为AppID+"_"+acid
     */
    static void setAcid(Context context, String acid) {
        // 加入ACID后处理
        if (isDefaultAppId(context))
            appId = DEFAULT_APP_ID;
        else
            acid = getAppId(context) + "_" + acid;

        // At this point acid holds the value to store: with appID "7" and acid "abc" it is
        // "7_abc", while under the default app ID it stays "abc".
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("acid", acid);
        // commit blocks until written; its boolean result is ignored.
        editor.commit();
    }

    /**
     * 获取acid的值
     * @return 返回acid，未设置时返回""
     */
    static String getAcid(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString("acid", "");
    }

    /**
     * 设置Log的开关，关闭时清空日志
     */
    static void setLogEnabled(Context context, boolean enable) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("EnableLog", enable);
        editor.commit();

        // Turning logging off also deletes every existing log file through clearLogs.
        if (!enable) {
            clearLogs();
        }
    }

    /**
     * 获取Log的开关
     * @return 返回log的开关状态，默认false
     */
    static boolean isLogEnabled(Context context) {
        // A null context, for example PushSDK.getContext() before setup, reads as logging
        // disabled, which silences PushLog entirely.
        if (context == null) {
            return false;
        } else {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return settings.getBoolean("EnableLog", false);
        }
    }


    /**
     * 设置Server ip的值
     */
    static void setServerIp(Context context, String ip) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("ServerIP", ip);
        editor.commit();
    }

    /**
     * 获取Server ip的值
     * @return 返回serverip，未设置时返回默认地址
     */
    static String getServerIp(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString("ServerIP", "push.example");
    }

    /**
     * The push server address setting, "host:port", or null when unset.
     */
    static String getServerAddressSetting(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Reads key server_address, separate from the ServerIP and ServerPort keys used by
        // setServerIp and setServerPort; yields null when absent.
        return settings.getString("server_address", null);
    }

    /**
     * 设置Server port的值
     */
    static void setServerPort(Context context, int port) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("ServerPort", port);
        editor.commit();
    }

    /**
     * 获取Server Port的值
     * @return 返回serverport，未设置时返回80
     */
    static int getServerPort(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt("ServerPort", 80);
    }


    static boolean isDefaultAppId(Context context) {
        if (context == null) {
            return false;
        } else {
            // An app with appID "1", or with no appID at all, counts as default, because getAppId
            // falls back to "1".
            return DEFAULT_APP_ID.equals(getAppId(context));
        }
    }
    static String getAppId(Context context) {
        // After the first successful lookup or fallback, the cached value is returned for any
        // context, including null.
        if (appId != null)
            return appId;
        // Only this path leaves appId unset, so a later call with a real context still reads the
        // manifest.
        if (context == null)
            return null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                if (appInfo.metaData.containsKey("appID")) {
                    // The meta-data value is turned into a string whatever its type, so an integer
                    // appID of 7 becomes "7"; a null value throws and lands in the generic catch,
                    // giving "1".
                    appId = appInfo.metaData.get("appID").toString();
                } else {
                    appId = DEFAULT_APP_ID;
                    Log.d("getAppID", "没有找到AppID配置，赋默认值：" + appId);
                }
            } else {
                appId = DEFAULT_APP_ID;
                Log.d("getAppID", "没有找到AppID配置:metaData is null，赋默认值：" + appId);
            }
            Log.d("morgan", appId);

        } catch (PackageManager.NameNotFoundException e) {
            appId = DEFAULT_APP_ID;
            Log.d("getAppID", "没有找到AppID配置:NameNotFoundException，赋默认值：" + appId);
        } catch (Exception e) {
            // Any other failure, such as a null package manager, also falls back to the default
            // ID.
            e.printStackTrace();
            appId = DEFAULT_APP_ID;
            Log.d("getAppID", "没有找到AppID配置:Exception，赋默认值：" + appId);
        }
        return appId;
    }

    /**
     * 设置心跳成功数
     */
    static void setHeartbeatSuccessCount(Context context, int count) {
        // Overwrites the stored count; incrementing is left to the caller, who reads it with
        // getHeartbeatSuccessCount first.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("HeartbeatSuccessCount", count);
        editor.commit();
    }

    static int getHeartbeatSuccessCount(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt("HeartbeatSuccessCount", 0);
    }

    /**
     * 设置心跳失败数
     */
    static void setHeartbeatFailCount(Context context, int count) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("HeartbeatFailCount", count);
        editor.commit();
    }

    static int getHeartbeatFailCount(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt("HeartbeatFailCount", 0);
    }

    static void setUbtEnv(Context context, String env) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("UBTEnv", env);
        editor.commit();
    }
    /**
     * Defaults to "PRD" when no environment has been stored.
     */
    static String getUbtEnv(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString("UBTEnv", "PRD");
    }

    static void setUbtClientId(Context context, String clientId) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("UBTClientId", clientId);
        editor.commit();

    }
    static String getUbtClientId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString("UBTClientId", "");
    }

    static void setUbtAppId(Context context, String ubtAppId) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("UBTAppId", ubtAppId);
        editor.commit();

    }

    static String getUbtAppId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString("UBTAppId", "");
    }
}
