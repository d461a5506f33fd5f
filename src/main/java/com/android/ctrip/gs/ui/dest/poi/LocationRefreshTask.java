package com.android.ctrip.gs.ui.dest.poi;

/**
 * Hands the fragment's current coordinates to the pages once the pager has made them.
 */
class LocationRefreshTask implements Runnable {
    private final GSTTDTabFragment fragment;

    LocationRefreshTask(GSTTDTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshFragmentLocations();
    }
}
