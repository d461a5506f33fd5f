/*
 * Fires on the Timer's background thread 600 ms after a drag ends, then hands the search to the UI
 * thread through PressRunnable, unless the activity is finishing.
 */
package com.android.ctrip.gs.ui.map.core;

import java.util.TimerTask;

class LongPressTimerTask extends TimerTask {
    final MapTouchListener touchListener;

    LongPressTimerTask(MapTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if (!touchListener.activity.isFinishing()) {
            touchListener.activity.runOnUiThread(new PressRunnable(this));
        }
    }
}
