/*
 * Reacts to the server reply for cancelling one saved place. It works directly on the place
 * adapter, load mode and loader of the MyCollection that created it.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;
import android.widget.Toast;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.model.api.model.ResultsList;

/**
 * 取消收藏的回调
 */
class CancelCollectionCallback extends GSApiCallback<GSCollectionCancelResponseModel> {
    final MyCollection collection;
    final ResultsList item;

    CancelCollectionCallback(MyCollection collection, Context context, ResultsList item) {
        super(context);
        this.collection = collection;
        this.item = item;
    }

    @Override
    protected void onSuccess(GSCollectionCancelResponseModel response) {
        collection.placeAdapter.remove(item);
        collection.placeAdapter.notifyDataSetChanged();
        // Once the last place is gone, the load mode is set to 1 before calling loadPlaces(0,
        // mode), so the list is requested again instead of staying empty.
        if (collection.placeAdapter.getCount() == 0) {
            collection.placeLoadMode = 1;
            collection.loadPlaces(0, collection.placeLoadMode);
        }
    }

    @Override
    protected void onError(int errorCode, String errorMst) {
        // The toast needs an activity from the collection; when there is none, the failure is
        // dropped without any message.
        if (collection.getActivity() != null) {
            Toast.makeText(collection.getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
        }
    }
}
