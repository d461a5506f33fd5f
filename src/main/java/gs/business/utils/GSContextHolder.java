/*
 * Holds process-wide static references to a Context, its application context and a
 * FragmentActivity, for code that has no Context of its own. setContext must run before readers
 * such as GSNetworkUtil use these fields, and passing null clears both contexts.
 */
package gs.business.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * 全局Context的工具类
 */
public final class GSContextHolder {

	public static Context context;

	/**
	 * The application context, set with context.
	 */
	public static Context appContext;

	private static FragmentActivity activity;

	public static void setContext(Context context) {
		GSContextHolder.context = context;
		GSContextHolder.appContext = context == null ? null : context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static void setActivity(FragmentActivity activity) {
		GSContextHolder.activity = activity;
	}

	public static FragmentActivity getActivity() {
		return activity;
	}

}
