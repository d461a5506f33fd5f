/*
 * Shows and hides the soft keyboard through the system InputMethodManager, either at once or after
 * a delay. The Fragment overload of showKeyboard always takes the delayed path. Delayed calls
 * either post a runnable to a new Handler after 250 ms, or schedule a task on a new Timer after
 * 400 ms.
 */
package gs.business.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;

/**
 * 这里只写与View相关的，虚拟键盘相关的一些操作
 */
public class GSKeyBoardHelper {

	public static void hideKeyboard(Activity activity,
			View... views) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only while the input method is active, once for each given view's window.
		if (imm.isActive()) {

			for(View view : views) {
				imm.hideSoftInputFromWindow(
						view.getWindowToken(), 0);
			}
		}

	}

	/**
	 * 显示键盘
	 *
	 * @param activity
	 * @param viewToFocus 显示键盘的View
	 */
	public static void showKeyboard(Activity activity, View viewToFocus) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(viewToFocus, 0);
	}

	public static void showKeyboard(Fragment fragment, View viewToFocus) {
		showKeyboardOnFragmentView(fragment, viewToFocus);
	}

	public static void showKeyboardAfterDelay(Activity activity,
	                                    View viewToFocus) {
		// Each call starts a new Timer, and its task runs on the Timer's own thread, not the UI
		// thread.
		Timer timer = new Timer();
		timer.schedule(new KeyBoardHideTask(activity, viewToFocus), 400);
	}

	public static void showKeyboardOnView(View viewToFocus) {
		// new Handler() binds to the calling thread's Looper, so call this from a thread that has
		// one, such as the main thread.
		new Handler().postDelayed(new ViewKeyBoardShowRunnable(viewToFocus),
				250);
	}

	public static void showKeyboardOnFragmentView(Fragment fragment,
	                                              View viewToFocus) {
		new Handler().postDelayed(
				new FragmentKeyBoardShowRunnable(fragment, viewToFocus), 250);
	}


}
