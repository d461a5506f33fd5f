/*
 * When run, ends the load-more state of the activity's refreshLayout with result code 0.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

class ScrollTopRunnable implements Runnable {
    final DestinationActivity activity;

    ScrollTopRunnable(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.loadMoreFinish(0);
    }
}
