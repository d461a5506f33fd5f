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
        // Pre-increments currentPage to request the next page. A failed load puts the counter back.
        paiPaiNote.loadNotes(++paiPaiNote.currentPage);
    }
}
