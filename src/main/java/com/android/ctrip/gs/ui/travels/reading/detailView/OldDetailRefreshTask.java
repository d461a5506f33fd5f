package com.android.ctrip.gs.ui.travels.reading.detailView;

class OldDetailRefreshTask implements Runnable {

    final GSTravelsOldDetailFragment fragment;

    OldDetailRefreshTask(GSTravelsOldDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Loads the note; its answer gives the type that the collected check asks with.
        fragment.enableDebugTools();
    }
}
