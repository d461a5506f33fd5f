/*
 * Handles replies to the collected-places query on MyCollection. It hides all loading masks,
 * appends rows to the place adapter and ends paging once the adapter holds TotalCount rows. An
 * empty reply always shows the empty view.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionQueryResponseModel;

class CollectionQueryCallback extends GSApiCallback<GSCollectionQueryResponseModel> {
    final MyCollection collection;

    CollectionQueryCallback(MyCollection collection, Context context) {
        super(context);
        this.collection = collection;
    }

    @Override
    protected void onSuccess(GSCollectionQueryResponseModel resp) {
        collection.loadingLayout.hideAllMask();
        if (resp != null && resp.ResultsList.size() > 0) {
            collection.placeAdapter.addAll(resp.ResultsList);
            collection.placeAdapter.notifyDataSetChanged();
            if (collection.placeAdapter.getCount() >= resp.TotalCount) {
                collection.placeListView.showNoMoreData();
            } else {
                collection.placeListView.onRefreshComplete();
            }
        } else {
            // Unlike the notes callback, this branch does not check isLoaded.
            collection.placeEmptyView.setVisibility(View.VISIBLE);
            collection.placeListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onError(int code, String errMessage) {
        // The error view is shown whether or not places are already listed.
        collection.loadingLayout.showView(collection.fromOutside ? 1 : 10);
    }
}
