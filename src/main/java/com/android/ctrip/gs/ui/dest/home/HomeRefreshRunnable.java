/*
 * Runnable that stops the rotation animation of the home fragment's coins grid when it is
 * executed.
 */
package com.android.ctrip.gs.ui.dest.home;

class HomeRefreshRunnable implements Runnable {
    final GSHomeFragmentV2 fragment;

    HomeRefreshRunnable(GSHomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.homeViews.coinsGrid.stopRotation();
    }
}
