/*
 * Turns a pull-down gesture on the note ListView into a call to fragment.loadNotes with true, the
 * same value RetryClickListener passes; the refreshView argument is not used.
 */
package com.ctrip.gs.note.features.reading.home;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullDownRefreshListener implements PullToRefreshBase.OnPullDownRefreshListener<ListView> {
    final TinyTravelNoteFragment fragment;

    PullDownRefreshListener(TinyTravelNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadNotes(true);
    }
}
