/*
 * Keeps a bounded list of KeepAliveConnection objects under one ReentrantLock and uses each
 * connection's status to mark who holds it: running while lent out, idle while free. getObject
 * blocks on the hasIdleConn condition until an idle connection exists or the list is below
 * capacity. returnObject, notifyWaitThread and closeAll signal that condition. returnObject also
 * closes and drops connections that pass the request-count or age limits in KeepAliveConfig, or
 * that come back with remove status.
 */
package ctrip.business.comm;

import android.annotation.SuppressLint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 连接池类，用于管理长连接
 */
@SuppressLint("UseValueOf")
public class ConnPool {

	private final Lock lock = new ReentrantLock();
	private final int poolSize;

	private Condition hasIdleConn;

	/**
	 * Every connection created by getObject, in creation order; it is read and changed only while
	 * lock is held.
	 */
	private List<KeepAliveConnection> allObjList;

	public ConnPool(int maxPoolSize) {
		this.poolSize = maxPoolSize;
		allObjList = new LinkedList<KeepAliveConnection>();
		hasIdleConn = lock.newCondition();
	}


	/**
	 * 检查该连接是否为空闲状态，如果是则设置为此状态，然后返回true，否则返回false
	 */
	public boolean checkConnIdleAndSetStatus(KeepAliveConnection keepAliveConn, ConnectionStatus status) {
		// The test and the set happen under the pool lock, so two threads cannot both claim the
		// same idle connection.
		lock.lock();
		try {
			boolean result = false;

			if (keepAliveConn.getStatus() == ConnectionStatus.idle) {
				result = true;
			}

			if (result)
				keepAliveConn.setStatus(status);

			return result;
		} finally {
			lock.unlock();
		}
	}

	
	/**
	 * 获取所有非空闲状态连接池通道
	 */
	public List<KeepAliveConnection> getAllNonIdleObject() {
		lock.lock();
		List<KeepAliveConnection> list = new LinkedList<KeepAliveConnection>();
		try {
			Iterator<KeepAliveConnection> localIterator = allObjList.iterator();
			while (localIterator.hasNext()) {
				KeepAliveConnection keepAliveConnection = localIterator.next();

				if (keepAliveConnection.getStatus() != ConnectionStatus.idle) {
					list.add(keepAliveConnection);
				}
			}
		} finally {
			lock.unlock();
		}

		// Logged after unlocking; the returned list is a separate list, so statuses may change
		// after it is built.
		CommLogUtil.writeCommTraceLog("",  "检查到有"+list.size() + "个非空闲状态的连接");

		return list;
	}

	/**
	 * 获取所有空闲状态连接池通道
	 */
	public List<KeepAliveConnection> getAllIdleObject() {
		lock.lock();
		List<KeepAliveConnection> list = new LinkedList<KeepAliveConnection>();
		try {
			Iterator<KeepAliveConnection> localIterator = allObjList.iterator();
			while (localIterator.hasNext()) {
				KeepAliveConnection keepAliveConnection = localIterator.next();

				if (keepAliveConnection.getStatus() == ConnectionStatus.idle) {
					list.add(keepAliveConnection);
				}
			}
		} finally {
			lock.unlock();
		}

		CommLogUtil.writeCommTraceLog("",  "检查到有"+list.size() + "个空闲状态的连接");

		return list;
	}

	/**
	 * 获取连接池通道
	 * @param task 请求任务
	 */
	public KeepAliveConnection getObject(KeepAliveTask task) {

		KeepAliveConnection conn = null;

		lock.lock();
		try {

			// Waits only while the pool is full and nothing is idle. With poolSize 2 and both
			// connections running, a third caller blocks here until a return or a wake-up signal.
			// Interrupts are swallowed and the condition is checked again.
			while (allObjList.size() >= poolSize && getObjectByStatus(ConnectionStatus.idle) == null) {

				if (task.isCanceled()) {
					break;
				} else {

					try {
						CommLogUtil.writeCommTraceLog(task, "等待获取连接，进入wait！");

						hasIdleConn.await();
					} catch (InterruptedException e) {
					}
				}
			}

			// A canceled task leaves conn null, so the caller gets null without a fail type being
			// set here.
			if (task.isCanceled()) {
				CommLogUtil.writeCommTraceLog(task, "服务被取消！");
			} else {

				// Reuse comes before creation, and the first idle connection in list order is
				// taken.
				if (getObjectByStatus(ConnectionStatus.idle) != null) {
					conn = getObjectByStatus(ConnectionStatus.idle);
					CommLogUtil.writeCommTraceLog(task, "获取一个已有的连接！");
				} else if (allObjList.size() < poolSize) {
					conn = new KeepAliveConnection();
					allObjList.add(conn);
					CommLogUtil.writeCommTraceLog(task, "创建了一个的连接！");
				} else {
					throw new RuntimeException("Pool.getObject未知异常！");
				}
				if (null != conn) {
					// Marking it running while still locked keeps other callers from picking it as
					// idle.
					conn.setStatus(ConnectionStatus.running);
				}
			}

		} catch (Exception e) {
			CommLogUtil.writeCommTraceLog(task, "Pool.getObject未知异常！");
			// Any failure here is recorded on the task and null is returned, so callers must check
			// for null.
			task.setFailType(KeepAliveFailEnum.GET_CONNECTION_FAIL);
			task.setException(e);
			return null;
		} finally {
			lock.unlock();
			CommLogUtil.writeCommTraceLog(task, "释放连接池的锁！");
		}

		return conn;
	}

	/**
	 * 获取特定状态下的连接池通道
	 * @param connectionStatus 状态枚举
	 */
	private KeepAliveConnection getObjectByStatus(ConnectionStatus connectionStatus) {
		// Callers must already hold lock.
		Iterator<KeepAliveConnection> localIterator = allObjList.iterator();

		while (localIterator.hasNext()) {
			KeepAliveConnection keepAliveConn = (localIterator.next());

			if (keepAliveConn.getStatus() == connectionStatus) {
				return keepAliveConn;
			}
		}

		return null;
	}

	/**
	 * 归还连接池通道至池中
	 * @param keepAliveConn 连接
	 * @param status 状态
	 */
	public void returnObject(KeepAliveConnection keepAliveConn, ConnectionStatus status) {

		if (keepAliveConn != null) {
			lock.lock();
			try {

				// Statuses other than idle and remove are only recorded; they neither close the
				// connection nor wake waiters.
				keepAliveConn.setStatus(status);

				if (status == ConnectionStatus.idle) {

					boolean isRequestCountTooMax = keepAliveConn.getRequestCount() >= KeepAliveConfig.keepAliveRequestCount;
					long requestTime = System.currentTimeMillis() - keepAliveConn.getCreateTime();
					// Age is counted from creation in milliseconds and compared with keepAliveTime
					// seconds. With 180, a connection made 200000 ms ago is closed and logged as
					// 200.0 seconds.
					boolean isRequestTimeTooMax = requestTime >= (KeepAliveConfig.keepAliveTime * 1000);

					if (isRequestCountTooMax || isRequestTimeTooMax) {

						if (isRequestCountTooMax) {
							CommLogUtil.logMetrics("o_close_socket_return_max_count",
									new Double(keepAliveConn.getRequestCount()), null);
						} else {
							if (isRequestTimeTooMax) {
								
								CommLogUtil.logMetrics("o_close_socket_return_max_time",
										new Double(requestTime / 1000f), null);
								
							}
						}
						keepAliveConn.doClose();
						allObjList.remove(keepAliveConn);
					}

					// Waiters are woken whether the connection was kept or dropped, since either
					// way there is now room to reuse one or create one.
					hasIdleConn.signalAll();
				} else if (status == ConnectionStatus.remove) {

					keepAliveConn.doClose();
					allObjList.remove(keepAliveConn);
					hasIdleConn.signalAll();
				}

			} finally {
				lock.unlock();
			}
		}

	}

	/**
	 * 唤醒等待连接的线程
	 */
	public void notifyWaitThread() {
		// Wakes blocked getObject callers so that a task canceled while waiting can leave the
		// loop.
		lock.lock();
		try {
			hasIdleConn.signalAll();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 关闭连接池内所有连接
	 */
	public void closeAll() {
		lock.lock();
		try {

			Iterator<KeepAliveConnection> localIterator = allObjList.iterator();
			while (localIterator.hasNext()) {
				KeepAliveConnection keepAliveConn = (localIterator.next());

				keepAliveConn.doClose();
				CommLogUtil.writeCommTraceLog("",  "关闭连接池时，关闭了连接:"+keepAliveConn);
			}

			// After clearing, signaled waiters find an empty list and create new connections.
			allObjList.clear();
			hasIdleConn.signalAll();
			CommLogUtil.writeCommTraceLog("",  "关闭连接池时，清除了"+ allObjList.size() + "连接");
		} finally {
			lock.unlock();
		}
	}

}
