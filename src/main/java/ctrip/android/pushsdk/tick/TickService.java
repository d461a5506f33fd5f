/*
 * Android service that starts one background thread running TickRunnable, which the constructor
 * builds with this service as its argument. The thread starts in onCreate. onBind returns null, so
 * clients start the service rather than bind to it. onStartCommand only logs and returns the
 * superclass result.
 */
package ctrip.android.pushsdk.tick;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ctrip.android.pushsdk.PushLog;
import ctrip.android.pushsdk.PushSDK;

public class TickService extends Service {
	private static final String TAG = "tick";
	Thread tickThread;

	public TickService() {
		tickThread = new Thread(new TickRunnable(this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		PushSDK.getInstance(this);
		PushLog.logInfo(TAG, "TickService.onCreate()");
		super.onCreate();
		tickThread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PushLog.logInfo(TAG, "TickService.onStartCommand()");
		flags = Service.START_FLAG_REDELIVERY;
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		PushLog.logInfo(TAG, "TickService.onDestroy()");
		super.onDestroy();
	}

}
