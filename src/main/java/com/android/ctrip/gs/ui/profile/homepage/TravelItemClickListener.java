/*
 * Opens a tapped travel row. Local drafts resume in the story editor by uuid, and server notes
 * open as a web page built from their id. A null row does nothing.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.ctrip.gs.note.GSStoryActivity;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.TravelResult;

class TravelItemClickListener implements AdapterView.OnItemClickListener {
    final MyTravelsNote note;

    TravelItemClickListener(MyTravelsNote note) {
        this.note = note;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TravelResult result = (TravelResult) parent.getItemAtPosition(position);
        if (result != null) {
            if (result.TravelType == MyTravelsNote.storyTravelType) {
                GSStoryActivity.resumeFromUuid(note.getActivity(), result.CtripUid);
                // Marks the fragment for reload so the drafts are read again from storage when it
                // resumes after editing.
                note.needsReload = true;
            } else {
                // The note id is cast to int before it goes into the travel web address.
                String url = GSH5Url.getFullUrl(GSH5Url.getTravelUrl("", 0, (int) result.Id));
                GSWebFragment.start(note.getActivity(), url, "");
            }
        }
    }
}
