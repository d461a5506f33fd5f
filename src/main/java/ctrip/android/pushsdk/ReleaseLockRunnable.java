package ctrip.android.pushsdk;

/**
 * Holds the wake-up lock until the connection has answered since the wake-up, or at most two
 * minutes, then releases it.
 */
final class ReleaseLockRunnable implements Runnable {
	private static final long MAX_HOLD_MS = 2 * 60 * 1000;
	final PushService service;

	ReleaseLockRunnable(PushService service) {
		this.service = service;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < MAX_HOLD_MS) {
			LongConnection connection = service.longConnection;
			if (connection != null && connection.getLastResponseTime() >= start) {
				break;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
		}
		if (service.wakeLock != null && service.wakeLock.isHeld()) {
			service.wakeLock.release();
			PushLog.logInfo(PushLog.TAG_WAKEUP, "释放唤醒锁");
		}
	}
}
