/*
 * Measures the app's network traffic between a baseline and later page events, and packages the
 * result as two metric SubPacks. remarkInitialTraffic must run first: it loads the
 * ApplicationInfo, records the uid's received and sent byte counters as the baseline and fills the
 * static tag map. sendMetric then subtracts the baseline from the current counters and builds one
 * receive and one send UserMetric. It wraps each metric in a SubPack and stores both through
 * Producer.addToDB as type m_metric. All state is static, so every caller shares one baseline and
 * one tag map.
 */
package com.ctrip.ubt.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.UserMetric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class measures the traffic received and sent by the application.
 */
public class TrafficStatsMetric {
	private static final String LOG_TAG = "UBTMobileAgent-TrafficStatsMetric";

	private static ApplicationInfo appInfo = null;

	private static Map<String, String> tags = new HashMap<String, String>();

	private static long recvBytes = 0L, sendBytes = 0L;

	static void remarkInitialTraffic(Context context, String appID) {
		
		// Traffic in bytes received by the application since boot
		// Traffic in bytes sent by the application since boot
		
		if (appInfo == null) {
			// The ApplicationInfo is looked up only while it is still null; if the lookup fails,
			// appInfo stays null and no baseline or tags are recorded.
			setApplicationInfo(context);
		}
		
		if (appInfo != null) {
			if (getSDKVersion() >= 8) { // TrafficStats per-uid values need SDK 8 or later

				recvBytes = TrafficStats.getUidRxBytes(appInfo.uid);
				sendBytes = TrafficStats.getUidTxBytes(appInfo.uid);

				// TrafficStats returns -1 when the counters are unsupported, so the baseline falls
				// back to 0.
				recvBytes = recvBytes == -1L ? 0L : recvBytes;
				sendBytes = sendBytes == -1L ? 0L : sendBytes;
			}

			// put filtering tags to the map.
			tags.put("appId", appID);
			tags.put("appVer", "2.2");
			tags.put("network", "wifi/2g/3g");
		}
	}

	static void sendMetric(String page_id, int sid, String host_name,
			long page_view_id, String prev_page_id, String event_id,
			Map<String, String> tags) {


		if (appInfo == null) {
			// Without ApplicationInfo there is no uid to read, so the call is dropped silently;
			// this also happens when remarkInitialTraffic was never called.
			return;
		}

		if (page_view_id <= -1) {
			LogCatUtil.e(LOG_TAG, "prevPageViewID<=-1,Ignore sendMetric event.");
			return;
		}

		long recvTraffic = 0L, sendTraffic = 0L;
		// default 0, or calculate with TrafficStats according to SDK version
		if (getSDKVersion() >= 8) {
			// Delta since the baseline: a baseline of 1000 received bytes and a current reading of
			// 1500 gives recvTraffic 500.
			recvTraffic = TrafficStats.getUidRxBytes(appInfo.uid) - recvBytes;
			sendTraffic = TrafficStats.getUidTxBytes(appInfo.uid) - sendBytes;
			
			LogCatUtil.d(LOG_TAG, "recvBytes traffic:" + recvTraffic);
			LogCatUtil.d(LOG_TAG, "sendBytes traffic:" + sendTraffic);
		}
		
		try {
			// page_id fills the common appid field, event_id the vid field and host_name the cid
			// field, and the tags parameter becomes the agent list.
			SubPack recvPack = createUBTData(page_id, host_name, event_id, tags, 
					createBody(page_view_id, prev_page_id, RECEIVE_METRIC, recvTraffic, sid));
			
			SubPack sendPack = createUBTData(page_id, host_name, event_id, tags, 
					createBody(page_view_id, prev_page_id, SEND_METRIC, sendTraffic, sid));

			List<SubPack> spDataList = new ArrayList<SubPack>();
			spDataList.add(recvPack);
			spDataList.add(sendPack);

			saveQueueMsg(spDataList);
			
		} catch (Throwable t) {
			// Any failure while building or storing the packs is only logged; the caller sees no
			// error.
			LogCatUtil.e(LOG_TAG, t.getMessage());
		}
	}

	private static UserMetric createBody(long prevPageViewID, String prevPageID,
										 String metricName, long metricValueBits, int sid) {

		UserMetric.Builder userMetricsBuilder = new UserMetric.Builder();
		userMetricsBuilder.ts(System.currentTimeMillis());
		userMetricsBuilder.sid((long) sid);
		userMetricsBuilder.pvid(prevPageViewID);
		userMetricsBuilder.page(prevPageID);
		userMetricsBuilder.metric_name(metricName);
		// The byte count is sent as a double metric value, and realtime is always 0 for these
		// metrics.
		userMetricsBuilder.metric_value((double) metricValueBits);
		userMetricsBuilder.realtime(0);

		List<MapFieldEntry> list = new ArrayList<MapFieldEntry>();
		// Tags here come from the static map filled in remarkInitialTraffic, not from the tags
		// passed to sendMetric.
		for (String keyTag : tags.keySet()) {
			list.add(new MapFieldEntry(keyTag, tags.get(keyTag)));
		}
		userMetricsBuilder.tags(list);

		return userMetricsBuilder.build();
	}
	
	private static SubPack createUBTData(String appID, String hostName,
										 String uid, Map<String, String> agentMap, UserMetric metric){
		
		Common.Builder commonBuilder = new Common.Builder();		
		commonBuilder.appid(appID);
		commonBuilder.vid(uid);
		commonBuilder.cid(hostName);
		
		List<MapFieldEntry> agentList = new ArrayList<MapFieldEntry>();
		
		for(String agentKey : agentMap.keySet()){
			agentList.add(new MapFieldEntry(agentKey, agentMap.get(agentKey)));
		}
		
		commonBuilder.agent(agentList);
		final Common commonVale = commonBuilder.build();
		
		List<UserMetric> userMetricList = new ArrayList<UserMetric>();
		userMetricList.add(metric);		

		SubPack.Builder ubtDataVale = new SubPack.Builder();
		ubtDataVale.common(commonVale).metric(userMetricList);
		SubPack ubtData=ubtDataVale.build();
		
		return ubtData;		
	}
	
	private static void saveQueueMsg(List<SubPack> data){
		
		String msgType = "m_metric";
		String version = "3";
		
		// Priority and TTL come from DispatcherContext for m_metric, with 4 as the fallback
		// priority.
		short priority = DispatcherContext.getInstance().getPriorByType(
				msgType, (short) 4);
		
		long ttl = DispatcherContext.getInstance().getTTLByType(
				msgType);

		Producer.getInstance().addToDB(	msgType, priority, version, ttl, data );
		
	}
	

	// 发送接收字节数的metricName.
	public static final String RECEIVE_METRIC = "fx.ubt.mobile.traffic.recv";
	public static final String SEND_METRIC = "fx.ubt.mobile.traffic.send";

	/*
	 * get the app info.
	 */
	static void setApplicationInfo(Context context) {
		PackageManager pkgMgr = context.getPackageManager();

		try {
			appInfo = pkgMgr.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);

		} catch (PackageManager.NameNotFoundException e) {
			// Resetting to null makes later sendMetric calls return early.
			appInfo = null;
			LogCatUtil.e(LOG_TAG, e.getMessage());

		} catch (Exception e) {
			appInfo = null;
			LogCatUtil.e(LOG_TAG, e.getMessage());
		}
	}

	static int getSDKVersion() {
		// falls back to 0 if the version cannot be read
		int sdkVersion = 0;

		try {
			sdkVersion = android.os.Build.VERSION.SDK_INT;

		} catch (Exception e) {
			LogCatUtil.e(LOG_TAG, e.getMessage());
		}
		return sdkVersion;
	}
}
