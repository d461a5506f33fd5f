/*
 * Runnable that logs and then calls listen2 on its LongConnection, on whichever thread executes
 * it.
 */
package ctrip.android.pushsdk;


class ReadThreadRunnable implements Runnable {
	
	final LongConnection connection;
	
	ReadThreadRunnable(LongConnection connection) {
		super();
		this.connection = connection;
	}

	@Override
	public void run() {
		PushLog.logInfo("connection", "启动读取线程");
		this.connection.listen2();
	}

}
