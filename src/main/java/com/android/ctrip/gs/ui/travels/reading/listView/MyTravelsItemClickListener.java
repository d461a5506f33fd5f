/*
 * Opens a tapped item from the user's travel list. Items of the fragment's local travel type
 * resume in the story screen by CtripUid and flag the fragment for reload. All other items open
 * their travel page by id in a web fragment.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.ctrip.gs.note.GSStoryActivity;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.Result______;

class MyTravelsItemClickListener implements AdapterView.OnItemClickListener {
    final GSMyTravelsListFragment fragment;

    MyTravelsItemClickListener(GSMyTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Result______ item = (Result______) adapterView.getItemAtPosition(i);
        if (item != null) {
            if (item.TravelType == GSMyTravelsListFragment.travelType) {

                GSStoryActivity.resumeFromUuid(fragment.getActivity(), item.CtripUid);
                // The fragment is flagged for reload after handing off to the story screen.
                fragment.needsReload = true;
            } else {
                // The item id is cast to int for the URL helper.
                GSWebFragment.start(fragment.getActivity(), GSH5Url.getFullUrl(GSH5Url.getTravelUrl("", 0, (int) item.Id)), "");
            }
        }
    }
}
