/*
 * Opens a note when its cover, title, brief, avatar, nickname or level tag is tapped. TravelType
 * decides which screen opens.
 */
package com.ctrip.gs.note.features.reading.home;

import android.os.Bundle;
import android.view.View;

import com.ctrip.gs.note.features.reading.NoteDetailActivity;

import gs.business.common.bus.BusinessBus;
import gs.business.model.api.model.newmodel.Result;

class ItemClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final Result note;

    ItemClickListener(NoteListAdapter adapter, Result note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        // Types 0 and 1 go to a bus page with the whole note serialized under "model". Type 4
        // opens the detail screen by id. Any other type ignores the tap.
        if (note.TravelType == 0 || note.TravelType == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", note);
            BusinessBus.startPage(adapter.activity, "GSApps/OldTravelNote", bundle);
        } else if (note.TravelType == 4) {
            NoteDetailActivity.gotoNoteDetailActivity(adapter.activity, note.Id);
        }
    }
}
