/*
 * Turns the thread running it into a looper thread dedicated to writes. It stores the looper and a
 * WriteHandler on the connection, sets writeReady, then blocks in Looper.loop until the looper
 * quits.
 */
package ctrip.android.pushsdk;

import android.os.Looper;


class WriteThreadRunnable implements Runnable {
	
	final LongConnection connection;
	
	WriteThreadRunnable(LongConnection connection) {
		super();
		this.connection = connection;
	}

	@Override
	public void run() {
		PushLog.logInfo("connection", "启动写入线程");
		// Looper.prepare must come before myLooper and the handler, which need a looper on this
		// thread.
		Looper.prepare();
		
		this.connection.writeLooper = Looper.myLooper();
		this.connection.writeHandler = new WriteHandler(this, this.connection.writeLooper);
		// Set last, after writeHandler has been assigned.
		this.connection.writeReady = true;

		Looper.loop();
	}

}
