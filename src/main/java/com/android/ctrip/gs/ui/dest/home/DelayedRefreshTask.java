/*
 * Runnable posted by PullRefreshListener; when it runs, it stops the home fragment's
 * pull-to-refresh indicator through the listener's helper.
 */
package com.android.ctrip.gs.ui.dest.home;

class DelayedRefreshTask implements Runnable {
    final PullRefreshListener listener;

    DelayedRefreshTask(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.helper.fragment.stopRefresh();
    }
}
