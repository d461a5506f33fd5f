/*
 * Turns alarm broadcasts into connection events. Each intent action is matched against the three
 * action strings held by the LongConnection, and a match calls handleEvent with that event's code.
 * Actions that match none of them are only logged.
 */
package ctrip.android.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


class AlarmReceiver extends BroadcastReceiver {
	
	/**
	 * The connection's action strings decide which alarms are recognized, and its handleEvent
	 * receives the event codes.
	 */
	final LongConnection connection;
	
	AlarmReceiver(LongConnection connection) {
		super();
		this.connection = connection;
	}

	// Forwards login timeout (5), heartbeat timeout (8) and reconnect (0) events to the connection
	@Override
	public void onReceive(Context context, Intent intent) {
		PushLog.logInfo("connection", "AlarmReceiver received an action : " + intent.getAction());
		
		if(intent.getAction().equals(connection.loginAction)) {
			PushLog.logInfo("connection", "登录超时");
			PushLog.logInfo("Alarm", "*登录超时*闹钟响起");
			connection.handleEvent(5, null);
		}
        else if(intent.getAction().equals(connection.responseAction)) {
        	PushLog.logInfo("connection", "心跳超时");
        	PushLog.logInfo("Alarm", "*心跳超时*闹钟响起");
        	connection.handleEvent(8, null);
        }
        else if(intent.getAction().equals(connection.reconnectAction)) {
        	PushLog.logInfo("connection", "开始重连接");
        	PushLog.logInfo("Alarm", "*重连接*闹钟响起");
        	connection.handleEvent(0, null);
        }
	}

}
