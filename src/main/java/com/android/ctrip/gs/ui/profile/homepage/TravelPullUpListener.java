package com.android.ctrip.gs.ui.profile.homepage;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class TravelPullUpListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final MyTravelsNote note;

    TravelPullUpListener(MyTravelsNote note) {
        this.note = note;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances publishPage before requesting. A failed load puts the counter back.
        note.loadTravels(++note.publishPage);
    }
}
