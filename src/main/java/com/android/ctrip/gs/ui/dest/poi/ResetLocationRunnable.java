/*
 * Sets the stored coordinates to 0 and refreshes the tab's child lists, so the next
 * LocationUpdateRunnable treats any nonzero fix as a change.
 */
package com.android.ctrip.gs.ui.dest.poi;

class ResetLocationRunnable implements Runnable {
    private final GSTTDTabFragment tabFragment;

    ResetLocationRunnable(final GSTTDTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void run() {
        tabFragment.parameterModel.latitude = 0;
        tabFragment.parameterModel.longitude = 0;
        tabFragment.refreshFragmentLocations();
    }
}
