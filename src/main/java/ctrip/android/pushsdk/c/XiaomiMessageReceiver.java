/*
 * Handles MiPush SDK callbacks. Command results drive alias bookkeeping, and received messages are
 * turned into a broadcast to PushMsgCenter. After a successful register, every alias other than
 * XiaomiPushInit.alias is unset. That alias is then set unless it is already present or is the
 * all-zero value. Failed set-alias results are retried against a static counter shared by all
 * receiver instances.
 */
package ctrip.android.pushsdk.c;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import ctrip.android.pushsdk.PushMsgCenter;
import ctrip.android.pushsdk.PushSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiMessageReceiver extends PushMessageReceiver {
	private static final String KEY_MID = "mid";
	private static final String KEY_EXPIRE = "expire";
	private static final String KEY_TITLE = "title";
	private static final String KEY_TYPE = "type";
	private static final String KEY_BODY = "body";
	private static final String KEY_EXT = "ext";

	/**
	 * Static, so it outlives any single receiver instance; it is only ever incremented, never
	 * reset.
	 */
	private static int retryCount = 0;

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
		PushSDK.getInstance(context);
		String command = miPushCommandMessage.getCommand();
		// String.valueOf turns a null argument list into the text null rather than throwing.
		String resultString = String.valueOf(miPushCommandMessage.getCommandArguments());
		int resultCode = (int) miPushCommandMessage.getResultCode();

		// Read at callback time, so it holds the pushClientId from the latest XiaomiPushInit.init
		// call, or the all-zero default if init has not run in this process.
		String targetAlias = XiaomiPushInit.alias;

		if ("register".equals(command)) {
			if (resultCode == 0) {
				Log.d(PushInitLoader.TAG, "小米注册成功，" + resultString);
				List<String> oldAlias = MiPushClient.getAllAlias(context);
				boolean hasValidAliasRegistered = false;
				// Each alias reported by the SDK is checked. A match with the target is kept
				// unless it is all zeros. Anything else is unset, and its outcome comes back later
				// as an unset-alias command result.
				for (int i = 0; i < oldAlias.size(); i++) {
					String one = oldAlias.get(i);
					if (targetAlias.equals(one)) {
						Log.d(PushInitLoader.TAG, "小米找到已经注册的别名：" + one);
						if ("00000000000000000000".equals(one)) {
							Log.d(PushInitLoader.TAG, "小米不能注册全0 clientID，取消之。");
							MiPushClient.unsetAlias(context, one, null);
						} else {
							hasValidAliasRegistered = true;
						}
					} else {
						Log.d(PushInitLoader.TAG, "小米找到注册过的旧别名，取消之：" + one);
						MiPushClient.unsetAlias(context, one, null);
					}
				}

				// setAlias runs only when no valid match was found, so a repeated register does
				// not set an alias that is already present.
				if (hasValidAliasRegistered) {
					Log.d(PushInitLoader.TAG, "别名已经注册并且有效，" + targetAlias);
				} else {
					if (!"00000000000000000000".equals(targetAlias)) {
						Log.d(PushInitLoader.TAG, "小米注册当前别名，" + targetAlias);
						MiPushClient.setAlias(context, targetAlias, null);
					} else {
						Log.d(PushInitLoader.TAG, "没找到已注册的有效别名，当前别名全0，放弃。");
					}
				}
			} else {
				Log.d(PushInitLoader.TAG, "小米注册失败，" + resultString + miPushCommandMessage.getReason());
			}
		} else if ("set-alias".equals(command)) {
			if (resultCode == 0) {
				Log.d(PushInitLoader.TAG, "小米别名注册成功，" + resultString);
			} else {
				// The post-increment compares the old value. Counts 0, 1, 2 and 3 pass, so at most
				// four retries are made, and from the fifth failure on the code only logs. A retry
				// also needs a non-empty alias that is not all zeros.
				if (retryCount++ <= 3) {
					Log.d(PushInitLoader.TAG, "小米别名注册失败：" + resultString + miPushCommandMessage.getReason());
					if (!TextUtils.isEmpty(targetAlias) && !"00000000000000000000".equals(targetAlias)) {
						Log.d(PushInitLoader.TAG, "小米别名重新注册：" + targetAlias);
						MiPushClient.setAlias(context, targetAlias, null);
					}
				} else {
					Log.d(PushInitLoader.TAG, "小米别名注册失败，不玩了。" + resultString + miPushCommandMessage.getReason());
				}
			}
		} else if ("unset-alias".equals(command)) {
			if (resultCode == 0) {
				Log.d(PushInitLoader.TAG, "小米别名取消注册成功" + resultString);
			} else {
				Log.d(PushInitLoader.TAG, "小米别名取消注册失败，" + resultString + miPushCommandMessage.getReason());
			}
		}
	}

	@Override
	public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
		PushSDK.getInstance(context);
		Log.d("xiaomi", "小米收到推送");

		final String miPush = miPushMessage.getContent();
		Log.d(PushInitLoader.TAG, "小米收到推送：" + miPush);

		// Null or empty content sends no broadcast.
		if (!TextUtils.isEmpty(miPush)) {
			String mid = null;
			String expire = null;
			String type = null;
			String body = null;
			String title = null;
			String ext = null;

			// getString throws JSONException when mid, expire, type or body is missing. Fields
			// read before the failure keep their values and the rest stay null. For example, a
			// missing type leaves type and body null, yet the broadcast is still sent.
			try {
				JSONObject jo = new JSONObject(miPush);
				mid = jo.getString(KEY_MID);
				expire = jo.getString(KEY_EXPIRE);
				type = jo.getString(KEY_TYPE);
				body = jo.getString(KEY_BODY);
				if (jo.has(KEY_TITLE)) {
					title = jo.getString(KEY_TITLE);
				}
				if (jo.has(KEY_EXT)) {
					ext = jo.getString(KEY_EXT);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Targets PushMsgCenter by class; title and ext remain null when the JSON lacked them.
			Intent intent = new Intent(context, PushMsgCenter.class);
			intent.putExtra("PARAM_PUSH_MSG_MID", mid);
			intent.putExtra("PARAM_PUSH_MSG_EXPIRED", expire);
			intent.putExtra("PARAM_PUSH_MSG_TITLE", title);
			intent.putExtra("PARAM_PUSH_MSG_TYPE", type);
			intent.putExtra("PARAM_PUSH_MSG_BODY", body);
			intent.putExtra("PARAM_PUSH_MSG_EXT", ext);
			context.sendBroadcast(intent);
		}
	}
}
