/*
 * Holds the client settings the server sends. The acid is required, while the alive interval and
 * both cache expiry times are read only when present and otherwise stay 0.
 */
package ctrip.android.pushsdk;

import org.json.JSONException;
import org.json.JSONObject;


class ClientConfigMessage extends ProtocolMessage {
	
	int aliveInterval;
	
	int cacheIdExpireTime;
	
	int cacheBodyExpireTime;
	
	String acid;

	ClientConfigMessage(JSONObject json) throws JSONException {
		super(ProtocolMessage.TYPE_CLIENT_CONFIG);
		acid = json.getString(ProtocolCodec.KEY_ACID);
		if(json.has(ProtocolCodec.KEY_ALIVE)) {
			// getInt throws JSONException if the value cannot be read as an int, which fails the
			// whole parse.
			aliveInterval = json.getInt(ProtocolCodec.KEY_ALIVE);
		}
		if(json.has(ProtocolCodec.KEY_CACHE_ID_EXPIRE)) {
			cacheIdExpireTime = json.getInt(ProtocolCodec.KEY_CACHE_ID_EXPIRE);
		}
		if(json.has(ProtocolCodec.KEY_CACHE_BODY_EXPIRE)) {
			cacheBodyExpireTime = json.getInt(ProtocolCodec.KEY_CACHE_BODY_EXPIRE);
		}
	}
	
}
