/*
 * Base for parsed server messages; the constants are the svc codes, and version records the local
 * SDK version, not the one in the message.
 */
package ctrip.android.pushsdk;


abstract class ProtocolMessage {
	
	static final int TYPE_PUSH = 6;
	
	static final int TYPE_CLIENT_CONFIG = 2;
	
	static final int TYPE_ACID_ACK = 3;
	
	static final int TYPE_HEARTBEAT = 4;
	
	final int version;
	
	final int serviceType;

	protected ProtocolMessage(int serviceType) {
		this.version = PushSDK.VERSION;
		this.serviceType = serviceType;
	}

}
