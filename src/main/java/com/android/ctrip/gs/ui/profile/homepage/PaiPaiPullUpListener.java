package com.android.ctrip.gs.ui.profile.homepage;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PaiPaiPullUpListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final MyPaiPaiNote paiPaiNote;

    PaiPaiPullUpListener(MyPaiPaiNote paiPaiNote) {
        this.paiPaiNote = paiPaiNote;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pre-increments currentPage to request the next page. The counter keeps its new value
        // whether or not the load succeeds.
        paiPaiNote.loadNotes(++paiPaiNote.currentPage);
    }
}
