/*
 * Hides or shows the soft keyboard through the input method service taken from the shared
 * foundation context. Hiding uses the window token of either an edit text or the view focused in a
 * fragment's activity. Showing sends a request, gives the edit text focus, and after 500 ms reads
 * the IMMResult that was passed with the request. If that result is not one of the settled shown
 * or hidden codes, it forces the keyboard open.
 */
package ctrip.business.base.view.manager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ctrip.business.login.view.IMMResult;
import ctrip.foundation.FoundationContextHolder;

public class CtripInputMethodManager {

	public static void hideSoftInput(EditText editText) {
		InputMethodManager imm = (InputMethodManager) FoundationContextHolder.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		IMMResult result = new IMMResult();
		if (editText != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0, result);
		}
	}

	public static void hideSoftInput(Fragment fragment) {
		InputMethodManager imm = (InputMethodManager) FoundationContextHolder.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		IMMResult result = new IMMResult();
		if (fragment != null) {
			// Hiding is skipped when the input method is inactive or no view has focus, because
			// there is then no window token to use.
			if (imm.isActive() && fragment.getActivity().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0,
						result);
			}
		}
	}

	public static void showSoftInput(EditText editText) {
		final InputMethodManager imm = (InputMethodManager) FoundationContextHolder.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		final IMMResult result = new IMMResult();
		imm.showSoftInput(editText, 0, result);
		// force the keyboard open after a delay unless the request was already settled
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only these three codes count as settled; any other code the result holds falls
				// through to the forced toggle.
				switch (result.getResult()) {
				case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
				case InputMethodManager.RESULT_SHOWN:
				case InputMethodManager.RESULT_UNCHANGED_SHOWN:
					break;
				default:
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					break;
				}
			}
		}, 500);
		editText.requestFocus();
	}

}
