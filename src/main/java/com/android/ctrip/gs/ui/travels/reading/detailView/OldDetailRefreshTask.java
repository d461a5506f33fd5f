package com.android.ctrip.gs.ui.travels.reading.detailView;

class OldDetailRefreshTask implements Runnable {

    final GSTravelsOldDetailFragment fragment;

    OldDetailRefreshTask(GSTravelsOldDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Rechecks the collected state for the current id, then enables debug tools.
        fragment.judgeCollected(fragment.id);
        fragment.enableDebugTools();
    }
}
