/*
 * Keeps one process-wide keep-alive connection pool and evicts stale connections on a background
 * schedule. The constructor builds a pool of capacity 2 and a one-thread scheduler that runs
 * doScanConnPool one second after construction, then again each KeepAliveConfig.scanTimeInterval
 * seconds. The static taskSet holds in-flight KeepAliveTask objects so cancelConnectByToken can
 * find those sharing a token, cancel them off the caller's thread and then mark the token canceled
 * in the caller's state map. Writes to that map lock KeepAliveManager.class.
 */
package ctrip.business.comm;

import android.annotation.SuppressLint;

import ctrip.business.ThreadStateEnum;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class KeepAliveManager {
	private static KeepAliveManager instance = null;
	private ConnPool connPool = null;
	private ScheduledExecutorService execService = null;

	private KeepAliveManager() {
		connPool = new ConnPool(2);
		execService = Executors.newScheduledThreadPool(1);
		execService.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				// Exceptions are swallowed here because a scheduled task that throws would stop
				// all later runs of the scan.
				try {
					doScanConnPool();
				} catch (Exception e) {
				}
			}
		}, 1, KeepAliveConfig.scanTimeInterval, TimeUnit.SECONDS);
	}

	/**
	 * Add, remove and clear lock the set itself, so any iteration must also hold
	 * synchronized(taskSet) to avoid concurrent modification.
	 */
	public static HashSet<KeepAliveTask> taskSet = new HashSet<KeepAliveTask>(20) {
		@Override
		public synchronized boolean add(KeepAliveTask task) {
			return super.add(task);
		}

		@Override
		public synchronized boolean remove(Object o) {
			return super.remove(o);
		}

		@Override
		public synchronized void clear() {
			super.clear();
		}
	};

	/**
	 * Lazily creates the singleton with a second null check inside the class lock, so threads that
	 * race past the first check build only one instance.
	 */
	public static KeepAliveManager getInstance() {
		if (instance == null) {
			synchronized (KeepAliveManager.class) {
				if (instance == null) {
					instance = new KeepAliveManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Removes connections older than keepAliveTime seconds: busy ones are aged from their last use
	 * and idle ones from their creation. For example, with keepAliveTime 30 the limit is 30000 ms,
	 * and a busy connection last used 45000 ms ago is removed and logged as 45.0 seconds.
	 */
	@SuppressLint("UseValueOf")
	public void doScanConnPool() throws InterruptedException {
		for (KeepAliveConnection conn : connPool.getAllNonIdleObject()) {
			long lastUseTime = conn.getLastUseTime();
			long currentTime = System.currentTimeMillis();
			long delayTime = currentTime - lastUseTime;
			long keepAliveTime = KeepAliveConfig.keepAliveTime * 1000;
			if (delayTime >= keepAliveTime) {
				connPool.returnObject(conn, ConnectionStatus.remove);
				Double time = new Double(delayTime / (float) 1000);
				CommLogUtil.logMetrics("o_close_socket_timer_non_idle", time, null);
			}
		}
		for (KeepAliveConnection conn : connPool.getAllIdleObject()) {
			long createTime = conn.getCreateTime();
			long currentTime = System.currentTimeMillis();
			long delayTime = currentTime - createTime;
			long keepAliveTime = KeepAliveConfig.keepAliveTime * 1000;
			if (delayTime >= keepAliveTime) {
				connPool.returnObject(conn, ConnectionStatus.remove);
				Double time = new Double(delayTime / (float) 1000);
				CommLogUtil.logMetrics("o_close_socket_timer_idle", time, null);
			}
		}
	}

	public void closeAll() {
		// Closing runs on a new thread, so this returns at once, and getInstance().getConnPool()
		// picks up any pool installed through setConnPool.
		new Thread(new Runnable() {
			@Override
			public void run() {
				KeepAliveManager.getInstance().getConnPool().closeAll();
			}
		}).start();
	}

	public void cancelConnectByToken(final String token, final Map<String, ThreadStateEnum> threadStateMap) {
		final HashSet<KeepAliveTask> taskOfThisTokenSet = new HashSet<KeepAliveTask>(20);
		try {
			// The lock only covers copying the matching tasks; cancel() runs later on a separate
			// thread without holding taskSet.
			synchronized (taskSet) {
				for (KeepAliveTask task : taskSet) {
					if (token.equals(task.getToken())) {
						taskOfThisTokenSet.add(task);
					}
				}
			}
		} catch (Exception e) {
			// If scanning fails, the token is still marked canceled so its callers stop waiting.
			synchronized (KeepAliveManager.class) {
				threadStateMap.put(token, ThreadStateEnum.cancel);
			}
		}
		// With no live task for the token there is nothing to interrupt, so it is marked canceled
		// at once.
		if (taskOfThisTokenSet.size() <= 0) {
			synchronized (KeepAliveManager.class) {
				threadStateMap.put(token, ThreadStateEnum.cancel);
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						for (KeepAliveTask task : taskOfThisTokenSet) {
							task.cancel();
						}
					} catch (Exception e) {
					} finally {
						// Marking in finally means the token ends up canceled even if a task's
						// cancel throws.
						synchronized (KeepAliveManager.class) {
							threadStateMap.put(token, ThreadStateEnum.cancel);
						}
					}
				}
			}).start();
		}
	}

	public ConnPool getConnPool() {
		return connPool;
	}

	public void setConnPool(ConnPool connPool) {
		this.connPool = connPool;
	}
}
