package com.android.ctrip.gs.ui.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.ctrip.gs.GSApplication;

/**
 * Shows and hides the soft keyboard.
 **/
public class GSInputMethodManager {
	/**
	 * Hides the soft input shown for the given EditText.
	 * 
	 * @param eText
	 */
	public static void hideKeyboard(EditText eText) {
		InputMethodManager imm = (InputMethodManager) GSApplication
				.getInstance().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
		IMMResult result = new IMMResult();
		// A null EditText makes this a no-op. The token must come from a view that is attached to
		// a window.
		if (eText != null) {
			imm.hideSoftInputFromWindow(eText.getWindowToken(), 0, result);
		}
	}
	/**
	 * Hides the soft input for the view focused in the fragment's activity.
	 * 
	 * @param fragment
	 */
	public static void hideKeyboardFromFragment(Fragment fragment) {
		InputMethodManager imm = (InputMethodManager) GSApplication
				.getInstance().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
		IMMResult result = new IMMResult();
		// Nothing is done unless the input method is active and the activity has a focused view.
		// The fragment must be attached, because getActivity() is dereferenced.
		if (fragment != null && imm.isActive()) {
			if (fragment.getActivity().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(fragment.getActivity()
						.getCurrentFocus().getWindowToken(), 0, result);
			}
		}
	}

	/**
	 * Shows the soft input for the given EditText and requests focus.
	 * 
	 * @param eText
	 */
	public static void showKeyboard(EditText eText) {
		InputMethodManager imm = (InputMethodManager) GSApplication
				.getInstance().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
		IMMResult result = new IMMResult();
		// eText must be non-null. The show request is made before focus is requested, and the same
		// result holder goes to a task that runs 500 ms later.
		imm.showSoftInput(eText, 0, result);
		eText.postDelayed(new SoftInputToggleTask(result, imm), 500);
		eText.requestFocus();
	}


}
