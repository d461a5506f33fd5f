/*
 * Server reply acknowledging the client id; the acid key is required, so a missing one makes the
 * constructor throw JSONException.
 */
package ctrip.android.pushsdk;

import org.json.JSONException;
import org.json.JSONObject;


class AcidAckMessage extends ProtocolMessage {
	
	String acid;

	AcidAckMessage(JSONObject json) throws JSONException {
		super(ProtocolMessage.TYPE_ACID_ACK);
		this.acid = json.getString(ProtocolCodec.KEY_ACID);
	}
	
}
