/*
 * Helpers over InputMethodManager that show or hide the soft keyboard, either at once or after a
 * delay. showKeyboardAfterDelay uses a java.util.Timer, so ShowKeyboardTask runs 400 ms later on
 * the timer's own thread. The other delayed helpers post to a new Handler for 250 ms, which
 * requires the calling thread to have a Looper.
 */
package ctrip.android.strategy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;

public class KeyboardUtil {
    public static void hideKeyboard(Activity activity, View... views) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard once for each view's window, using that view's token.
        for (View v : views) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void showKeyboardAfterDelay(Activity activity, View view) {
        Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(activity, view), 400);
    }

    public static void hideKeyboardAfterDelay(View view) {
        new Handler().postDelayed(new HideKeyboardTask(view), 250);
    }

    public static void showKeyboardForFragment(Fragment fragment, View view) {
        new Handler().postDelayed(new ShowFragmentKeyboardTask(view, fragment), 250);
    }

    /**
     * A null activity does nothing. The keyboard is hidden only when the input manager is active
     * and some view has focus. HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it
     * explicitly.
     */
    public static void hideKeyboardIfActive(Activity activity) {
        if (activity != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
