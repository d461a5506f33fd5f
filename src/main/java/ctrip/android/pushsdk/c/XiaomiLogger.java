/*
 * Sends MiPush SDK log output to the Android debug log under the shared mipush tag; setTag ignores
 * its argument.
 */
package ctrip.android.pushsdk.c;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

final class XiaomiLogger implements LoggerInterface {
	public void setTag(String tag) {
	}

	public void log(String content, Throwable t) {
		Log.d(PushInitLoader.TAG, content + t.toString());
	}

	public void log(String content) {
		Log.d(PushInitLoader.TAG, content);
	}
}
