package ctrip.android.pushsdk;

import android.content.Context;

import com.ctrip.ubt.mobile.Environment;

/**
 * Reports the connection state ("T" alive, "F" lost) and daemon starts to the push log under the
 * UBT tag, naming the site and client registered with registerUBT.
 */
final class StatusReporter {

	private static String siteId;
	private static String clientId;
	private static Environment environment;

	static void register(Context context, String site, String client, Environment env) {
		siteId = site;
		clientId = client;
		environment = env;
		PushLog.logInfo(PushLog.TAG_UBT, "register site=" + site + " client=" + client + " env=" + env);
	}

	static void report(String status) {
		PushLog.logInfo(PushLog.TAG_UBT, "push status=" + status + " site=" + siteId + " client=" + clientId
				+ " env=" + environment);
	}

	static void reportDaemonStart() {
		PushLog.logInfo(PushLog.TAG_UBT, "daemon start site=" + siteId + " client=" + clientId);
	}
}
