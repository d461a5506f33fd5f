/*
 * Works on the note fields of MyCollection directly: noteAdapter, isLoaded, noteLoadMode and
 * loadNotes.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;
import android.widget.Toast;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.model.api.model.ResultsList;

/**
 * Cancels a note collection; unlike the place version, the notes are cleared and always reload from
 * the first page, whatever count remains.
 */
class CancelCollectionRefreshCallback extends GSApiCallback<GSCollectionCancelResponseModel> {
    final MyCollection collection;
    final ResultsList item;

    CancelCollectionRefreshCallback(MyCollection collection, Context context, ResultsList item) {
        super(context);
        this.collection = collection;
        this.item = item;
    }

    @Override
    protected void onSuccess(GSCollectionCancelResponseModel response) {
        // The adapter is emptied and redrawn first, so the cancelled note disappears at once,
        // before loadNotes answers.
        collection.noteAdapter.clear();
        collection.noteAdapter.notifyDataSetChanged();
        // isLoaded is set to true and the mode is reset to 1 before loadNotes, so the reload
        // always uses mode 1 whatever mode was used before.
        collection.isLoaded = true;
        collection.noteLoadMode = 1;
        collection.loadNotes(collection.noteLoadMode);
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
