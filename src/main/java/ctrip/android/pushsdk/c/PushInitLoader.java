/*
 * Starts MiPush registration only when the MiPush SDK client class can be loaded. It reaches
 * XiaomiPushInit.init through reflection, so this class never names either class directly. A
 * missing class or method, or any exception thrown inside init, is logged under the mipush tag and
 * swallowed, so the caller never sees a failure.
 */
package ctrip.android.pushsdk.c;

import android.content.Context;
import android.util.Log;

import ctrip.android.pushsdk.PushSDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


public class PushInitLoader {
	public static final String TAG = "mipush";

	public static void loadXiaomiInit(Context context, String pushClientId) {
		PushSDK.getInstance(context);
		try {
			// Only continue when the Xiaomi push SDK is on the classpath
			Class.forName("com.xiaomi.mipush.sdk.MiPushClient");

			Class pmuc = Class.forName("ctrip.android.pushsdk.c.XiaomiPushInit");
			Method m = pmuc.getMethod("init", Context.class, String.class);
			// init is static, so invoke ignores the Class object given as receiver; the
			// application context is passed instead of the caller's context.
			m.invoke(pmuc, context.getApplicationContext(), pushClientId);
		} catch (ClassNotFoundException e) {
			Log.d(TAG, "找不到小米pushSDK，小米推送停止");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			Log.d(TAG, "找不到XiaomiPushInit.init()方法");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			Log.d(TAG, e.toString());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Log.d(TAG, e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Log.d(TAG, e.toString());
			e.printStackTrace();
		}
	}
}
