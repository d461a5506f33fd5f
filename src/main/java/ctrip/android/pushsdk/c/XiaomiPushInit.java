/*
 * Records the alias to register and starts MiPush registration, but only when running in the app's
 * main process. init stores pushClientId in the package-visible alias field, which
 * XiaomiMessageReceiver reads when the register result arrives. It then installs XiaomiLogger and
 * calls registerPush. appContext must be set by init before isMainProcess or registerClient can
 * run.
 */
package ctrip.android.pushsdk.c;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import ctrip.android.pushsdk.PushSDK;

import java.util.List;

public class XiaomiPushInit {
	private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
	private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
	/**
	 * Holds the latest pushClientId and keeps the all-zero value until init runs; the receiver
	 * never sets that value as an alias.
	 */
	static String alias = "00000000000000000000";
	private static Context appContext;
	public static LoggerInterface logger = new XiaomiLogger();

	public static void init(Context context, String pushClientId) {
		PushSDK.getInstance(context);
		Log.d(PushInitLoader.TAG, "小米推送init");

		// A null context returns before alias changes, so the previous value stays in place.
		if (context == null) return;
		alias = pushClientId;
		appContext = context.getApplicationContext();
		if (isMainProcess()) {
			registerClient();
		} else {
			Log.d(PushInitLoader.TAG, "小米推送已经存活，不需要再次初始化");
		}
	}

	private static void registerClient() {
		Log.d(PushInitLoader.TAG, "初始化小米推送");
		Logger.setLogger(appContext, logger);
		MiPushClient.registerPush(appContext, APP_ID, APP_KEY);
	}

	private static boolean isMainProcess() {
		boolean isMainProcessAlive = false;
		ActivityManager am = ((ActivityManager) appContext.getSystemService("activity"));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = appContext.getPackageName();
		int myPid = android.os.Process.myPid();
		// Only the running entry whose pid is ours and whose process name equals the package name
		// counts; any other process name, or no matching entry, returns false.
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				isMainProcessAlive = true;
				return isMainProcessAlive;
			}
		}
		return isMainProcessAlive;
	}
}
