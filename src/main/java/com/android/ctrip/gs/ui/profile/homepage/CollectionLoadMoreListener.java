/*
 * Loads the next window of collected notes when the note list is pulled up.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class CollectionLoadMoreListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final MyCollection collection;

    CollectionLoadMoreListener(MyCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves to the next window of 1000 after the last one, e.g. end 1000 gives start 1001 and
        // end 2000.
        collection.noteStartOffset = collection.noteEndOffset + 1;
        collection.noteEndOffset = collection.noteEndOffset + 1000;
        collection.loadNotes(++collection.noteLoadMode);
    }
}
