/*
 * Handles the delete confirmation dialog for one list position. On confirm it reads the item at
 * that position. It then either drops the item from the adapter and the local story store, or
 * sends a delete request whose reply goes to MyTravelsDeleteCallback. The cancel and third-button
 * handlers do nothing.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.widget.AdapterView;

import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.Result______;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteRequestModel;
import gs.business.model.api.model.newmodel.TravelInfoArg;
import gs.business.view.widget.dialog.GSDialog;

class MyTravelsDeleteDialogListener implements GSDialog.DialogClickListener {
    final MyTravelsItemLongClickListener listener;
    final AdapterView adapterView;
    /**
     * The item is read at this position only when confirm is pressed, so it is whatever sits there
     * at that moment.
     */
    final int pos;

    MyTravelsDeleteDialogListener(MyTravelsItemLongClickListener listener, AdapterView adapterView, int pos) {
        this.listener = listener;
        this.adapterView = adapterView;
        this.pos = pos;
    }

    @Override
    public void doPositiveClick() {
        Result______ item = (Result______) adapterView.getItemAtPosition(pos);
        // When no item is found at the position, confirm does nothing.
        if (item != null) {
            // Stories of this type are removed locally; other notes are deleted on the server.
            if (item.TravelType == GSMyTravelsListFragment.travelType) {
                listener.fragment.adapter.remove(item);

                // The row is removed from the list first, then the stored story matching the
                // item's CtripUid.
                StoryCommunicateModel.deleteModelByUUid(item.CtripUid, false);
            } else {
                GSTinyTravelNoteDeleteRequestModel requestModel = new GSTinyTravelNoteDeleteRequestModel();
                requestModel.TravelInfoArg = new TravelInfoArg();
                requestModel.TravelInfoArg.TravelId = item.Id;
                // The row stays in the list until the callback's success branch removes it.
                GSApiManager.getInstance().deleteTinyTravelNote(requestModel,
                        new MyTravelsDeleteCallback(this, listener.fragment.activity, item));
            }
        }
    }

    @Override
    public void doNegativeClick() {

    }

    @Override
    public void doThreeBtnClick() {

    }
}
