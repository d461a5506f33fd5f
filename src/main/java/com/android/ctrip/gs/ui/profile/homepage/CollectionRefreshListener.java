/*
 * Loads the next window of collected places on pull-up, passing the current query cursor.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final MyCollection collection;

    CollectionRefreshListener(MyCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the same 1000-wide window as the notes, e.g. end 2000 gives start 2001 and end
        // 3000.
        collection.placeStartOffset = collection.placeEndOffset + 1;
        collection.placeEndOffset = collection.placeEndOffset + 1000;
        collection.loadPlaces(collection.queryCursor, ++collection.placeLoadMode);
    }
}
