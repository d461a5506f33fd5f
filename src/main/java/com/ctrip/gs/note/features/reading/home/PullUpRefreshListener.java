/*
 * Turns a pull-up gesture on the note ListView into fragment.loadNotes with false, the opposite of
 * the pull-down and retry handlers, which both pass true.
 */
package com.ctrip.gs.note.features.reading.home;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullUpRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final TinyTravelNoteFragment fragment;

    PullUpRefreshListener(TinyTravelNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadNotes(false);
    }
}
