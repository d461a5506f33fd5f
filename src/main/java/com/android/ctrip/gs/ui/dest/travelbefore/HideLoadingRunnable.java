/*
 * Runnable that ends the refresh on the activity's refreshLayout by calling finishRefresh with 0.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

class HideLoadingRunnable implements Runnable {
    final DestinationActivity activity;

    HideLoadingRunnable(DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.finishRefresh(0);
    }
}
