package ctrip.android.pushsdk;

/**
 * A server frame that is no valid protocol JSON.
 */
class ProtocolException extends Exception {

	ProtocolException(Throwable cause) {
		super(cause);
	}
}
