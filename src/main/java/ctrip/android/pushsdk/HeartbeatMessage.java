/*
 * Carries no fields; only the heartbeat service type identifies it.
 */
package ctrip.android.pushsdk;


class HeartbeatMessage extends ProtocolMessage {

	HeartbeatMessage() {
		super(ProtocolMessage.TYPE_HEARTBEAT);
	}

}
