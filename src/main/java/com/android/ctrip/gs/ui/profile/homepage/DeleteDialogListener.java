/*
 * Handles the confirm button of the delete dialog opened by a long press on a travel row. Local
 * drafts are removed at once from draftNotes, the draft adapter and local story storage. Server
 * notes get a delete request, and its callback changes the list only on success.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.TravelResult;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteRequestModel;
import gs.business.model.api.model.newmodel.TravelInfoArg;
import gs.business.view.widget.dialog.GSDialog;

class DeleteDialogListener implements GSDialog.DialogClickListener {
    final TravelItemLongClickListener outerListener;
    final AdapterView adapterView;
    final int position;

    DeleteDialogListener(TravelItemLongClickListener outerListener, AdapterView adapterView, int position) {
        this.outerListener = outerListener;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {
        // The row is looked up when the button is pressed, from the view and position captured at
        // the long press. A null row does nothing.
        TravelResult result = (TravelResult) adapterView.getItemAtPosition(position);
        if (result != null) {
            // Drafts carry the marker type set by loadLocalStories. Removing a draft from
            // draftNotes as well as the adapter stops a later showDrafts from bringing it back.
            if (result.TravelType == MyTravelsNote.storyTravelType) {
                outerListener.note.draftNotes.remove(result);
                outerListener.note.draftAdapter.remove(result);
                StoryCommunicateModel.deleteModelByUUid(result.CtripUid, false);
                outerListener.note.draftAdapter.notifyDataSetChanged();
                if (outerListener.note.draftAdapter.getCount() == 0) {
                    outerListener.note.draftEmptyView.setVisibility(View.VISIBLE);
                    outerListener.note.draftListView.setVisibility(View.GONE);
                }
            } else {
                // The request carries only the note id. The row stays visible until
                // DeleteTravelCallback gets a successful reply.
                GSTinyTravelNoteDeleteRequestModel model = new GSTinyTravelNoteDeleteRequestModel();
                model.TravelInfoArg = new TravelInfoArg();
                model.TravelInfoArg.TravelId = result.Id;
                GSApiManager.getInstance().deleteTinyTravelNote(model, new DeleteTravelCallback(this, outerListener.note.activity, result));
            }
        }
    }

    @Override
    public void doNegativeClick() {

    }
}
