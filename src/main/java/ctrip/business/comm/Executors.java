/*
 * Runs a request task and records a timing metric for it. doServer sends the task down one of four
 * KeepAliveExecutor paths, then logs success or failure with tags taken from the finished task.
 * refreshClientIDIfNeed makes at most one attempt per process, over the short-connection path, to
 * replace the default client ID with one returned by the server.
 */
package ctrip.business.comm;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.handle.Serialize;
import ctrip.business.model.ClientIDRequest;
import ctrip.business.model.ClientIDResponse;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 长连接执行过程
 * 
 */
public class Executors {

	/**
	 * Set in the finally block of refreshClientIDIfNeed, so a failed attempt also blocks further
	 * attempts for the rest of the process.
	 */
	private static boolean refreshClientIDFinished = false;

	/**
	 * 执行个性化请求
	 */
	public static void doServer(KeepAliveTask task, BusinessRequestEntity entity) {
		
		long s = System.currentTimeMillis();

		task.startTime = DateUtil.getCurrentTime();
		// 做完服务
		if (task.isUseBaffle) {	// 使用挡板
			// Order matters: isUseBaffle is checked before the payment list, and payment codes
			// never reach the short-connection choice.
			KeepAliveExecutor.doServiceForBaffle(task);
		} else if (KeepAliveConfig.isPaymentServices(task.businessCode)) { // 支付服务
			KeepAliveExecutor.doServiceForPayment(task);
		} else { // 非支付服务
			if (!entity.isShortConn()) {
				KeepAliveExecutor.doService(task);
			} else {
				KeepAliveExecutor.doServiceByShort(task);
			}
		}
		task.endTime = DateUtil.getCurrentTime();
		
		long e = System.currentTimeMillis();
		// Converts milliseconds to seconds as a float, so 1530 ms becomes 1.53.
		float useTime = (e - s) / 1000f;
		// 埋点时的网络
		String networkInfo = NetworkStateUtil.getNetworkTypeForHybrid();
		
		String businessCode = task.businessCode;
		// Payment codes are tagged "1", like short connections, even when entity asks for a long
		// one; everything else is tagged "0".
		String connTypeCode = (entity.isShortConn() || KeepAliveConfig.isPaymentServices(businessCode)) ? "1" : "0";
		
		Map<String, String> tags = new HashMap<String, String>();
		tags.put("businessCode", task.getBusinessCode());
		tags.put("failTypeCode", task.getFailTypeCode());
		tags.put("serverIP", task.getIpString());
		tags.put("serverPort", task.getPortString());
		tags.put("serialNumber", task.getSerialNumberString());
		tags.put("networkInfo", networkInfo);
		tags.put("requestCount", String.valueOf(task.requestCount));
		tags.put("isShortConn", connTypeCode);

		// Only NO_FAIL counts as success; the fail type is whatever the chosen executor path left
		// on the task.
		if (task.getFailType() == KeepAliveFailEnum.NO_FAIL) {

			CommLogUtil.logMetrics("o_task_success", useTime, tags);

		} else {

			CommLogUtil.logMetrics("o_task_fail", useTime, tags);

		}

	}

	/**
	 * 当前为默认clientId且尚未刷新过时请求新的clientId，获取到新的则保存并返回true，否则返回false
	 */
	public static boolean refreshClientIDIfNeed() {
		boolean result = false;
		boolean isRequestSuccess = false;
		String newClientID = "";

		String localClientID = CommConfig.getInstance().getCommConfigSource().getClientID();
		String defaultClientID = CommConfig.getInstance().getCommConfigSource().getDefaultClientID();

		// getClientID must not return null here, since equals is called on it; the request happens
		// only while the stored ID still equals the default.
		boolean isNeedRequest = (!refreshClientIDFinished && localClientID.equals(defaultClientID));

		if (isNeedRequest) {

			long st = System.currentTimeMillis();

			String threadName = "refreshClientID" + System.currentTimeMillis();
			// The timestamped name keeps this registration separate, and the finally block removes
			// it.
			ThreadStateManager.setThreadState(threadName, ThreadStateEnum.activite);

			ClientIDRequest request = new ClientIDRequest();
			request.deviceID = CommConfig.getInstance().getCommConfigSource().getDeviceID();

			KeepAliveTask task = new KeepAliveTask(request.getRealServiceCode(), threadName);
			task.startTime = DateUtil.getCurrentTime();

			try {

				task.buileRequest(Serialize.writeMessage(request));

				task.ipStr = SocketFactory.getIP(task.businessCode);
				task.port = SocketFactory.getPort(true, task.businessCode);

				// 做完服务
				KeepAliveExecutor.doServiceByShort(task);

				// 解析clientid
				if (task.isSuccess()) {
					ResponseDataBean responseDataBean = task.getResponseDataBean();
					if (responseDataBean.getResponseCode() == 0) {
						ClientIDResponse response = (ClientIDResponse) Serialize.readMessage(
								responseDataBean.getBodyDate(), ClientIDResponse.class);
						newClientID = response.clientID;
						// A new ID is taken only when the response code is 0 and the returned ID
						// is non-empty; only then is it saved and true returned.
						if (newClientID.length() > 0) {
							isRequestSuccess = true;
							result = true;
							CommConfig.getInstance().getCommConfigSource().saveClientID(newClientID);
							
						}
					}
				}

			} catch (Exception e) {
				// 异常时按当前结果记录埋点
			} finally {

				// Exceptions are swallowed above, so the fail metric below covers thrown errors as
				// well as rejected responses.
				refreshClientIDFinished = true;

				task.endTime = DateUtil.getCurrentTime();

				ThreadStateManager.removeThreadState(threadName);

				long et = System.currentTimeMillis();
				float useTime = (et - st) / 1000f;

				Map<String, String> tags = new HashMap<String, String>();
				tags.put("newClientID", newClientID);

				if (isRequestSuccess) {

					CommLogUtil.logMetrics("o_clientid_success", useTime, tags);

				} else {

					CommLogUtil.logMetrics("o_clientid_fail", useTime, tags);

				}
			}

		}

		return result;
	}

}
