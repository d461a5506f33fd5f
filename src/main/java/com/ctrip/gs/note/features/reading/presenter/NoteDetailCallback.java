/*
 * Handles the travel-detail request for a NoteListView: the first entry of a non-empty Result is
 * shown, and anything else shows the exception view.
 */
package com.ctrip.gs.note.features.reading.presenter;

import android.content.Context;

import com.ctrip.gs.note.features.reading.view.NoteListView;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;

/**
 * Shows the first note of a detail response; an empty response or a failure shows the reload view.
 */
class NoteDetailCallback extends GSApiCallback<GetTravelDetailForMobileResponseModel> {
    final NoteListView view;

    NoteDetailCallback(NoteListView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onSuccess(GetTravelDetailForMobileResponseModel model) {
        // A null model, a null Result and an empty Result all count as no data.
        if (model != null && model.Result != null && !model.Result.isEmpty()) {
            view.hideLoading();
            view.updateUI(model.Result.get(0));
        } else {
            // -1 marks a response without notes; errors pass their own code instead.
            view.showExceptionView(-1);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        view.showExceptionView(code);
    }
}
