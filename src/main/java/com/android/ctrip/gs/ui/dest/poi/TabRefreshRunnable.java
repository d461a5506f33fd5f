/*
 * When run, calls refreshFragmentLocations on the given tab fragment, so that call can be handed
 * around as a Runnable.
 */
package com.android.ctrip.gs.ui.dest.poi;

class TabRefreshRunnable implements Runnable {

    TabRefreshRunnable(GSTTDTabFragment fragment) {
        this.fragment = fragment;
    }

    final GSTTDTabFragment fragment;

    @Override
    public void run() {
        fragment.refreshFragmentLocations();
    }
}
