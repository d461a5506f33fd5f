/*
 * Runnable posted by LocateCallback that refreshes all of the PHome reached through the callback's
 * location info.
 */
package com.android.ctrip.gs.ui.dest.home;

class RelocateTask implements Runnable {
    private final LocateCallback callback;

    RelocateTask(LocateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.locationInfo.home.refreshAll();
    }
}
