package ctrip.android.pushsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push sent by the server (svc 6). "acid" and "mid" are required; the rest may be missing.
 */
class PushMessage extends ProtocolMessage {

	String acid;

	String mid;

	/**
	 * The id the acknowledgement names; the same value as mid.
	 */
	String msgId;

	String expired;

	String title;

	String body;

	String ext;

	PushMessage(JSONObject json) throws JSONException {
		super(ProtocolMessage.TYPE_PUSH);
		acid = json.getString(ProtocolCodec.KEY_ACID);
		mid = json.getString(ProtocolCodec.KEY_MID);
		msgId = mid;
		expired = json.optString(ProtocolCodec.KEY_EXPIRED, null);
		title = json.optString(ProtocolCodec.KEY_TITLE, null);
		body = json.optString(ProtocolCodec.KEY_BODY, null);
		ext = json.optString(ProtocolCodec.KEY_EXT, null);
	}

}
