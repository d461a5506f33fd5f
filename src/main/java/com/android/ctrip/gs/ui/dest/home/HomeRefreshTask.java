/*
 * Runnable that asks the home views helper to measure the banner when it runs.
 */
package com.android.ctrip.gs.ui.dest.home;

class HomeRefreshTask implements Runnable {
    final GSHomeFragmentV2.HomeViews helper;

    HomeRefreshTask(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.measureBanner();
    }
}
