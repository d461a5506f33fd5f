/*
 * Captures a CoverLayout and a target State, so that updateViews(state) runs when this Runnable is
 * executed rather than when it is created.
 */
package com.android.ctrip.gs.ui.dest.home.view;

class CoverStateRunnable implements Runnable {
    final CoverLayout coverLayout;
    final CoverLayout.State state;

    CoverStateRunnable(CoverLayout coverLayout, CoverLayout.State state) {
        this.coverLayout = coverLayout;
        this.state = state;
    }

    @Override
    public void run() {
        coverLayout.updateViews(state);
    }
}
