/*
 * Fires on the Timer's background thread after the camera has stayed idle, and hands the reload to
 * the UI thread through CameraIdleRunnable.
 */
package com.android.ctrip.gs.ui.map.helper;

import java.util.TimerTask;

class CameraIdleTimerTask extends TimerTask {

    final CameraChangeListener listener;

    CameraIdleTimerTask(final CameraChangeListener l) {
        super();
        listener = l;
    }

    public void run() {
        // A finishing activity gets no reload posted.
        if(!listener.helper.activity.isFinishing()){
            listener.helper.activity.runOnUiThread(new CameraIdleRunnable(this));	
        }
    }
}
