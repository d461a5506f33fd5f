package ctrip.android.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Collects the pushes of every channel (PushService's long connection, the vendor receiver) and
 * hands them to the app as "ctrip.android.pushsdk.receiver.<appId>", inside this package.
 */
public class PushMsgCenter extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String appId = PushConfig.getAppId(context);
		PushLog.logInfo(PushLog.TAG_MSG_CENTER, "收到推送：" + intent.getStringExtra("PARAM_PUSH_MSG_MID"));
		Intent appIntent = new Intent("ctrip.android.pushsdk.receiver." + appId);
		appIntent.setPackage(context.getPackageName());
		if (intent.getExtras() != null) {
			appIntent.putExtras(intent.getExtras());
		}
		context.sendBroadcast(appIntent);
	}
}
