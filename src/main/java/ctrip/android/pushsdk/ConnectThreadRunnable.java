/*
 * Runnable that logs and then calls buildConnection on its LongConnection, so connection setup
 * runs on whichever thread executes it.
 */
package ctrip.android.pushsdk;


class ConnectThreadRunnable implements Runnable {
	
	final LongConnection connection;
	
	ConnectThreadRunnable(LongConnection connection) {
		super();
		this.connection = connection;
	}

	@Override
	public void run() {
		PushLog.logInfo("connection", "开始构造连接线程");
		this.connection.buildConnection();
	}

}
