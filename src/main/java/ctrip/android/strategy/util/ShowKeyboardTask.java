/*
 * TimerTask that showKeyboardAfterDelay schedules. It runs on the Timer's background thread and
 * shows the keyboard for the stored activity and view.
 */
package ctrip.android.strategy.util;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    final Activity activity;
    final View view;

    ShowKeyboardTask(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(activity, view);
    }
}
