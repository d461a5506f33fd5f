/*
 * Builds and parses the JSON text exchanged with the push server. Every outgoing message starts
 * from a base object holding the SDK version under "ver", then adds a service code under "svc"
 * plus that service's fields. parseMessage decodes incoming bytes as UTF-8 and picks a
 * ProtocolMessage subclass by the svc value.
 */
package ctrip.android.pushsdk;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolCodec {
	
	public static final String KEY_VERSION = "ver";
	public static final String KEY_SERVICE = "svc";
	public static final String KEY_ACID = "acid";
	public static final String KEY_MID = "mid";
	public static final String KEY_ALIVE = "alive";
	public static final String KEY_CACHE_ID_EXPIRE = "cacheIdExpire";
	public static final String KEY_CACHE_BODY_EXPIRE = "cacheBodyExpire";
	public static final String KEY_EXPIRED = "expired";
	public static final String KEY_TITLE = "title";
	public static final String KEY_BODY = "body";
	public static final String KEY_EXT = "ext";
	
	private static JSONObject createBaseJson() {
		JSONObject json = new JSONObject();
		try {
			json.put(ProtocolCodec.KEY_VERSION, PushSDK.VERSION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	static String buildRegisterJson(String acid) {
		JSONObject json = null;
		try {
			json = createBaseJson();
			// service 1: register the client id
			json.put(ProtocolCodec.KEY_SERVICE, 1);
			json.put(ProtocolCodec.KEY_ACID, acid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// createBaseJson never returns null and runs before any put, so json is non-null here even
		// when a put failed.
		return json.toString();
	}
	
	static String buildHeartbeatJson() {
		JSONObject json = null;
		try {
			json = createBaseJson();
			// The heartbeat code is shared by outgoing requests and incoming heartbeats, so both
			// directions use service 4.
			json.put(ProtocolCodec.KEY_SERVICE, ProtocolMessage.TYPE_HEARTBEAT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	static String buildAckJson(String acid, String msgId) {
		JSONObject json = null;
		try {
			json = createBaseJson();
			// service 7: acknowledge a received message
			json.put(ProtocolCodec.KEY_SERVICE, 7);
			json.put(ProtocolCodec.KEY_ACID, acid);
			json.put(ProtocolCodec.KEY_MID, msgId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	static ProtocolMessage parseMessage(byte[] data) throws ProtocolException {
		String jsonStr;

		String charone = "UTF-8";

		try {
			jsonStr = new String(data, charone);
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this platform-default fallback is
			// not expected to run.
			jsonStr = new String(data);
		}

		Log.d("Protocol", "jsonStr = " + jsonStr);

		ProtocolMessage message = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			int svc = json.getInt(ProtocolCodec.KEY_SERVICE);
			// An svc value with no case, such as 1 or 7, leaves message null, so callers receive
			// null rather than an exception.
			switch(svc) {
			case ProtocolMessage.TYPE_ACID_ACK:
				message = new AcidAckMessage(json);
				break;
			case ProtocolMessage.TYPE_CLIENT_CONFIG:
				message = new ClientConfigMessage(json);
				break;
			case ProtocolMessage.TYPE_HEARTBEAT:
				message = new HeartbeatMessage();
				break;
			case ProtocolMessage.TYPE_PUSH:
				message = new PushMessage(json);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ProtocolException(e);
		}
		
		return message;
	}

}
