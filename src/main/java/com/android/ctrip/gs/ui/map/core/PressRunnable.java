/*
 * Runs on the UI thread, posted by LongPressTimerTask, and starts searchOnMap2 on the activity
 * that owns the touch listener.
 */
package com.android.ctrip.gs.ui.map.core;

class PressRunnable implements Runnable {
        final LongPressTimerTask timerTask;

        PressRunnable(LongPressTimerTask timerTask) {
            this.timerTask = timerTask;
        }

        @Override
        public void run() {
            timerTask.touchListener.activity.searchOnMap2();
        }
    }
