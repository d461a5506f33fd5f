/*
 * TimerTask that, when run, calls GSKeyBoardHelper.showKeyboard for the stored activity and view;
 * under java.util.Timer that happens on the timer's thread.
 */
package gs.business.utils;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

//延时弹出键盘
final class KeyBoardHideTask extends TimerTask {

    final Activity activity;
    final View view;

    KeyBoardHideTask(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        GSKeyBoardHelper.showKeyboard(activity, view);
    }
}
