/*
 * Gives the view input focus and asks the input method to show the keyboard for it.
 * FragmentKeyBoardShowRunnable runs it only while its page is still added.
 */
package gs.business.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the view and opens the soft keyboard on it.
 */
final class ViewKeyBoardShowRunnable implements Runnable {

    final View view;

    ViewKeyBoardShowRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Focus comes first so the input method serves this view; flag 0 makes a plain, unforced
        // request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
