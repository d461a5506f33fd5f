/*
 * Background service that owns the LongConnection and keeps it alive with alarms. Start,
 * heartbeat, connectivity-change, action-less daemon starts, system restarts with a null intent
 * and wake-ups outside quiet hours all call connectAndCheckNetwork, which creates the connection
 * on first use and asks it to check the network. Re-arming the heartbeat alarm also pushes the
 * wake-up alarm 20 minutes out, and a non-quiet wake-up holds a partial wake lock for up to two
 * minutes. Push messages from the connection are rebroadcast within the app's package, and stop
 * tears down the connection and kills the push process.
 */
package ctrip.android.pushsdk;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.Time;

import java.util.List;

public class PushService extends Service implements PushMessageListener {
	public static final String ACTION_START = "ctrip.android.pushsdk.push.start";
	public static final String ACTION_STOP  = "ctrip.android.pushsdk.push.stop";
	public static final String ACTION_HEARTBEAT = "ctrip.android.pushsdk.heartbeat";
	public static final String ACTION_WAKEUP = "ctrip.android.pushsdk.wakeup";

	private static final int ONE_MINUTE_MS = 60000;
	private static final long WAKEUP_INTERVAL_MS = 20 * ONE_MINUTE_MS;
	private static final long HEARTBEAT_INTERVAL_MS = 2 * ONE_MINUTE_MS;
	private static final long WAKELOCK_TIMEOUT_MS = 2 * ONE_MINUTE_MS;
	private static final long FIVE_UNIT_MS = 5;

	/**
	 * Fixed request codes let each scheduling call rebuild and cancel the same PendingIntent it
	 * armed before.
	 */
	private static final int WAKEUP_REQUEST_CODE = 9527;
	private static final int HEARTBEAT_REQUEST_CODE = 7259;

	private static boolean wakeupEnabled = true;

	// Wake-up alarms are ignored between quietStartHour and quietEndHour
	private static boolean quietHoursEnabled = true;
	private static int quietStartHour = 22;
	private static int quietEndHour = 8;
	
	/**
	 * Created on the first wake-up outside quiet hours and reused afterwards.
	 */
	PowerManager.WakeLock wakeLock;
	private Thread releaseLockThread;
	
	/**
	 * A single binder instance is handed to every client in onBind.
	 */
	private final PushInterface.PushInterfaceStub binder = new PushBinderImpl(this);
	
	/**
	 * Created on demand by connectAndCheckNetwork and set to null by stopPushService; null means
	 * there is no connection.
	 */
	LongConnection longConnection;

	@Override
	public void onCreate() {
		// getInstance binds this same service from inside its own process when no PushSDK exists
		// there yet.
		PushSDK.getInstance(this);
		PushConfig.getAppId(this);
		
		PushLog.logInfo("PushService", "PushService.onCreate()");
		super.onCreate();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void scheduleWakeupAlarm() {
		PushLog.logInfo("Alarm", "开始设置*唤醒*闹钟");
		Intent wakeupIntent = new Intent(this, PushService.class);
		wakeupIntent.setAction(ACTION_WAKEUP);
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code, and the
		// explicit cancel drops an alarm already armed, so at most one wake-up alarm is pending.
		PendingIntent wakeupOpIntent = PendingIntent.getService(this, WAKEUP_REQUEST_CODE, wakeupIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		alarmManager.cancel(wakeupOpIntent);

		// Elapsed-realtime alarms keep counting through sleep and ignore wall-clock changes; the
		// WAKEUP variant wakes the device when the alarm fires.
		long triggerAtTimeMs = SystemClock.elapsedRealtime() + WAKEUP_INTERVAL_MS;
		// From API 19 on, set may be batched and delayed, so setExact is used there to keep the
		// timing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTimeMs, wakeupOpIntent);
		} else {
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTimeMs, wakeupOpIntent);
		}
		PushLog.logInfo("Alarm", "*唤醒*闹钟已设置：20分钟后起床！");
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void scheduleHeartbeatAlarm() {
		PushLog.logInfo("Alarm", "开始设置*心跳*闹钟");
		Intent heartbeatIntent = new Intent(this, PushService.class);
		heartbeatIntent.setAction(ACTION_HEARTBEAT);
		PendingIntent heartbeatOpIntent = PendingIntent.getService(this, HEARTBEAT_REQUEST_CODE, heartbeatIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		alarmManager.cancel(heartbeatOpIntent);

		// Prefer the heartbeat interval sent by the server, fall back to the default
		long intervalMs = longConnection != null? longConnection.getHeartbeatInterval() : 0;
		if (intervalMs > 0) {
			PushLog.logInfo("Alarm", "使用服务器心跳间隔：" + longConnection.getHeartbeatInterval() / ONE_MINUTE_MS + "分钟");
		}
		intervalMs = intervalMs > 0 ? intervalMs : HEARTBEAT_INTERVAL_MS;

		long triggerAtTimeMs = SystemClock.elapsedRealtime() + intervalMs;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTimeMs, heartbeatOpIntent);
		} else {
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTimeMs, heartbeatOpIntent);
		}
		PushLog.logInfo("Alarm", "*心跳*闹钟已设置：" + intervalMs/ONE_MINUTE_MS + "分钟后起床！");

		// Every heartbeat re-arm also pushes the wake-up alarm back, so the wake-up fires only
		// after 20 minutes with no heartbeat scheduled.
		if (wakeupEnabled == true) {
			PushLog.logInfo("Alarm", "顺便推迟*唤醒*闹钟至：20分钟后叫床！");
			PushLog.logInfo("PushService", "设置*唤醒*闹钟，20分钟后叫床一次。");
			scheduleWakeupAlarm();
		} else {
			PushLog.logInfo("Alarm", "不使用唤醒机制");
		}
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		PushLog.logInfo("PushService", "PushService.onUnbind()");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		PushLog.logInfo("PushService", "PushService.onDestroy()");
		stopPushService();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PushLog.logInfo("PushService", "PushService.onStartCommand()");
		// The wake-up case returns early, so a wake-up intent never reaches the action checks
		// below.
		if (wakeupEnabled == true && intent!= null && ACTION_WAKEUP.equals(intent.getAction())) {
			PushLog.logInfo("Wakeup", "*唤醒*闹钟响起");
			if (quietHoursEnabled == true && isQuietHours()) {
				PushLog.logInfo("PushService", "Service被闹钟唤醒！但是处在静默期内，忽略本次唤醒。");
			} else {
				PushLog.logInfo("PushService", "Service被闹钟唤醒！坚挺2分钟！");
				if (wakeLock == null) {
					wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).
							newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ACTION_WAKEUP);
				}
				// The timed acquire releases the lock by itself after two minutes if nothing
				// releases it earlier.
				wakeLock.acquire(WAKELOCK_TIMEOUT_MS);

				PushLog.logInfo("connection", "*唤醒*闹钟响起，要求检测网络状态");
				PushLog.logInfo("Alarm", "*唤醒*闹钟响起");
				connectAndCheckNetwork();
				releaseLockThread = new Thread(new ReleaseLockRunnable(this), "checkReleaseLock");
				releaseLockThread.start();
			}

			PushLog.logInfo("PushService", "设置*心跳*闹钟，2分钟后叫床一次。");
			// Re-armed even during quiet hours, so the heartbeat and wake-up chain continues
			// through the night.
			scheduleHeartbeatAlarm();

			PushLog.logInfo("Wakeup", "*唤醒*闹钟结束");
			// The base implementation returns a sticky mode, so the system may later restart the
			// service with a null intent, handled further below.
			return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
		}

		// The remaining checks are separate ifs, but each tests a different action or null, so at
		// most one matches.
		if (intent != null && ACTION_START.equals(intent.getAction())) {
			PushLog.logInfo("PushService", "PushService，收到启动命令，启动服务。");
			connectAndCheckNetwork();
			PushLog.logInfo("PushService", "设置*心跳*闹钟，2分钟后叫床一次。");
			scheduleHeartbeatAlarm();

			startDaemonIfAllowed();
		}

		if (intent != null && ACTION_STOP.equals(intent.getAction())) {
			PushLog.logInfo("PushService", "PushService，收到停止命令，终止服务。");
			stopPushService();
			// NOT_STICKY keeps the system from restarting the service after a deliberate stop.
			return Service.START_NOT_STICKY;
		}

		if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
			PushLog.logInfo("connection", "网络状态变更，要求检测网络状态");
			connectAndCheckNetwork();
		}

		if (intent != null && ACTION_HEARTBEAT.equals(intent.getAction())) {
			PushLog.logInfo("Alarm", "PushService收到*心跳*命令，启动服务。");
			PushLog.logInfo("PushService", "PushService收到*心跳*命令，启动服务。");
			connectAndCheckNetwork();

			PushLog.logInfo("PushService", "设置*心跳*闹钟，2分钟后叫床一次。");
			scheduleHeartbeatAlarm();
		}

		// An intent without an action is treated as a daemon start; only this path reports the
		// start to StatusReporter.
		if (intent != null && intent.getAction() == null) {
			PushLog.logInfo("Daemon", "PushService由守护进程启动。");
			PushLog.logInfo("PushService", "PushService由守护进程启动。");
			connectAndCheckNetwork();

			PushLog.logInfo("PushService", "设置*心跳*闹钟，2分钟后叫床一次。");
			scheduleHeartbeatAlarm();

			startDaemonIfAllowed();

			StatusReporter.reportDaemonStart();
		}

		// A null intent comes from the system restarting the sticky service, for example after its
		// process was killed.
		if (intent == null) {
			PushLog.logInfo("PushService", "PushService，被系统启动。");
			connectAndCheckNetwork();
			PushLog.logInfo("PushService", "设置*心跳*闹钟，2分钟后叫床一次。");
			scheduleHeartbeatAlarm();

			startDaemonIfAllowed();
		}

		return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
	}

	private void connectAndCheckNetwork() {
		// Creating only once means repeated start intents reuse one connection and just repeat
		// checkNetwork.
		if (longConnection == null) {
			longConnection = new LongConnection(getApplicationContext(), this);
			PushLog.logInfo("PushService", "PushService，创建LongConnection对象。");
		}

		PushLog.logInfo("PushService", "PushService，检测网络状态。");
		longConnection.checkNetwork();
	}
	
	private void startDaemonIfAllowed() {
		if (BrandUtil.isBrandAllowed()) {
			DaemonLauncher.launch(getApplicationContext());
		}
	}

	private void stopPushService() {
		if (longConnection != null) {
			longConnection.destroy();
		}

		// Cleared so a later start intent builds a fresh connection instead of reusing the
		// destroyed one.
		this.longConnection = null;

		// isHeld is checked first because releasing a wake lock that is not held throws
		// RuntimeException.
		if (wakeupEnabled == true && wakeLock != null && wakeLock.isHeld() == true) {
			wakeLock.release();
		}

		// stopSelf does not stop the service immediately, so the process scan below still runs.
		stopSelf();

		// Kill the separate push process of this package
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);  
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();  
        String processName;
        String pkgName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo rapi : appProcessInfos) {  
            processName = rapi.processName;
            // Matches only processes of this package whose names end in ":pushsdk.v1"; if this
            // service runs in such a process, killProcess ends the current process as well.
            if (processName.startsWith(pkgName) && processName.endsWith(":pushsdk.v1")) {  
                android.os.Process.killProcess(rapi.pid);
            }
        }
	}

	@Override
	public IBinder onBind(Intent intent) {
		PushLog.logInfo("PushService", "PushService.onBind()");
		return this.binder;
	}

	@Override
	public void onPushMessage(PushMessage msg) {
		PushLog.logInfo("PushService", "Ctrip收到推送：" + msg.mid);
		Intent intent = new Intent();

		// App id "1" gets the plain msgcenter action; any other id is appended, so id 5 gives the
		// action ending in "msgcenter.5".
		String appIdMsgCenter = PushConfig.getAppId(this);
		if ("1".equals(appIdMsgCenter)) {
			intent.setAction("ctrip.android.pushsdk.msgcenter");
		} else {
			intent.setAction("ctrip.android.pushsdk.msgcenter." + appIdMsgCenter);
		}
		// setPackage limits delivery to receivers inside this app's own package.
		intent.setPackage(getPackageName());
		
		intent.putExtra("PARAM_PUSH_MSG_ACID", msg.acid);
		intent.putExtra("PARAM_PUSH_MSG_MID", msg.mid);
		intent.putExtra("PARAM_PUSH_MSG_EXPIRED", msg.expired);
		intent.putExtra("PARAM_PUSH_MSG_TITLE", msg.title);
		intent.putExtra("PARAM_PUSH_MSG_BODY", msg.body);
		intent.putExtra("PARAM_PUSH_MSG_EXT", msg.ext);
		
		sendBroadcast(intent);
	}

	@Override
	public void onHeartbeatRequest() {
		// The connection requests the next heartbeat through this callback, which re-arms the
		// heartbeat alarm and pushes back the wake-up alarm.
		scheduleHeartbeatAlarm();
	}

	private boolean isQuietHours() {
		Time time = new Time();
		time.setToNow();
		int hour = time.hour;
		// The quiet window wraps midnight: with 22 and 8, hours 23 and 7 are quiet while hours 8
		// and 21 are not; the two ranges assume the start hour is later than the end hour.
		if ((hour >= quietStartHour && hour < 24)
			|| (hour >= 0 && hour < quietEndHour)) {
			return true;
		} else {
			return false;
		}
	}


	
}
