/*
 * Tracks a state for each request token in a static synchronized Hashtable. A cancel request is
 * not stored. Instead, it is passed with the whole map to the keep-alive manager, and only for
 * tokens already registered.
 */
package ctrip.business;

import ctrip.business.comm.KeepAliveManager;

import java.util.Hashtable;
import java.util.Map;

public class ThreadStateManager {
	private static Map<String, ThreadStateEnum> threadState = new Hashtable<String, ThreadStateEnum>();

	public static ThreadStateEnum getThreadState(String name) {
		if (name == null)
			return null;
		return threadState.get(name);
	}

	public static boolean isThreadStateCancel(String name) {
		ThreadStateEnum e = getThreadState(name);
		// An unknown token counts as cancelled, so work checking this stops once its entry is
		// removed or cleared.
		return e == null || e == ThreadStateEnum.cancel;
	}

	public static synchronized void setThreadState(String name,
			ThreadStateEnum e) {
		// The size check runs before any insert, so a 33rd entry wipes every token's state,
		// including live ones.
		if (threadState.size() > 32) {
			threadState.clear();
		}
		if (name == null || e == null)
			return;
		if (e == ThreadStateEnum.cancel) {
			if (threadState.containsKey(name)) {
				// 通过保活服务取消对应连接
				KeepAliveManager.getInstance().cancelConnectByToken(name,threadState);
			}
		} else
			threadState.put(name, e);
	}

	public static synchronized void removeThreadState(String name) {
		threadState.remove(name);
	}

}
