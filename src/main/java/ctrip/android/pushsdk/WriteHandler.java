/*
 * Runs on the write thread's looper and passes the byte payload of each write request to
 * LongConnection.writeData; messages with any other code are dropped.
 */
package ctrip.android.pushsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;


class WriteHandler extends Handler {
	
	final WriteThreadRunnable runnable;
	
	WriteHandler(WriteThreadRunnable runnable, Looper looper) {
		super(looper);
		this.runnable = runnable;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		// data to be written to the server
		case 4098:
			// For code 4098, msg.obj must be a byte[], otherwise the cast throws
			// ClassCastException.
			byte[] data = (byte[]) msg.obj;
			this.runnable.connection.writeData(data);
			break;
		
		default:
			break;
		}
	}

}
