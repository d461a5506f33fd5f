/*
 * Callbacks for delivered push messages and heartbeat requests; PushService implements both.
 */
package ctrip.android.pushsdk;

public interface PushMessageListener {

	void onPushMessage(PushMessage msg);

	void onHeartbeatRequest();

}
