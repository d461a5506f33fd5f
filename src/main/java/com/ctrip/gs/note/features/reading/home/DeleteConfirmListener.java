/*
 * Receives the buttons of the delete-confirmation dialog that
 * NoteOperationHelper.showDeleteConfirm opens. Only the positive button acts: it sends a delete
 * request for the note's Id. DeleteNoteCallback later reads this listener's result, activity and
 * adapter to remove the row and show a toast. The negative and third buttons do nothing.
 */
package com.ctrip.gs.note.features.reading.home;

import android.support.v4.app.FragmentActivity;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteRequestModel;
import gs.business.model.api.model.newmodel.Result;
import gs.business.model.api.model.newmodel.TravelInfoArg;
import gs.business.view.widget.dialog.GSDialog;

final class DeleteConfirmListener implements GSDialog.DialogClickListener {
    final Result result;
    final FragmentActivity activity;
    final NoteListAdapter callback;

    DeleteConfirmListener(Result result, FragmentActivity activity, NoteListAdapter callback) {
        this.result = result;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void doPositiveClick() {
        GSTinyTravelNoteDeleteRequestModel request = new GSTinyTravelNoteDeleteRequestModel();
        // TravelInfoArg must be created before TravelId can be set on it.
        request.TravelInfoArg = new TravelInfoArg();
        request.TravelInfoArg.TravelId = result.Id;
        GSApiManager.getInstance().deleteTinyTravelNote(request, new DeleteNoteCallback(this, activity));
    }

    @Override
    public void doNegativeClick() {

    }

    @Override
    public void doThreeBtnClick() {

    }
}
