/*
 * Handles replies to the collected-notes query on MyCollection. Rows are appended to the note
 * adapter, and paging ends once the adapter holds TotalCount rows. An empty reply switches to the
 * empty view. An error shows the error view only when no rows are shown yet.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionQueryResponseModel;

class CollectionPagedCallback extends GSApiCallback<GSCollectionQueryResponseModel> {
    final MyCollection collection;

    CollectionPagedCallback(MyCollection collection, Context context) {
        super(context);
        this.collection = collection;
    }

    @Override
    protected void onSuccess(GSCollectionQueryResponseModel resp) {
        // The loading view is hidden in a style picked by fromOutside before either branch runs.
        collection.loadingLayout.hideLoadingView(collection.fromOutside ? 0 : 9);
        if (resp != null && resp.ResultsList.size() > 0) {
            collection.noteAdapter.addAll(resp.ResultsList);
            collection.noteAdapter.notifyDataSetChanged();
            if (collection.noteAdapter.getCount() >= resp.TotalCount) {
                collection.noteListView.showNoMoreData();
            } else {
                collection.noteListView.onRefreshComplete();
            }
        } else {
            // Clearing isLoaded means the empty view is switched in only once.
            if (collection.isLoaded) {
                collection.noteEmptyView.setVisibility(View.VISIBLE);
                collection.noteListView.setVisibility(View.GONE);
                collection.isLoaded = false;
            }
        }
    }

    @Override
    protected void onError(int code, String errMessage) {
        collection.noteListView.onRefreshComplete();
        // A null or empty adapter means there is nothing to fall back on, so the error view is
        // shown.
        if (collection.noteAdapter == null || collection.noteAdapter.getCount() == 0) {
            collection.loadingLayout.showView(collection.fromOutside ? 1 : 10);
        }
    }
}
