/*
 * Runs on the UI thread, posted by CameraIdleTimerTask, and reloads all map data through the
 * listener's helper.
 */
package com.android.ctrip.gs.ui.map.helper;

class CameraIdleRunnable implements Runnable {

    final CameraIdleTimerTask task;

    CameraIdleRunnable(final CameraIdleTimerTask _idleTimer) {
        task = _idleTimer;
    }

    public void run() {
        task.listener.helper.reloadAll();
    }
}
