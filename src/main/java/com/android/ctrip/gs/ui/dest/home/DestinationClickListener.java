/*
 * Opens the destination screen for a tapped item in a list of destination images. It logs a
 * tracking event first and takes the activity from the fragment given at construction.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;

class DestinationClickListener implements AdapterView.OnItemClickListener {
    private final GSHomeFragment fragment;

    DestinationClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "目的地推荐", "", "");
        GSImageItemModel model = (GSImageItemModel) parent.getItemAtPosition(position);
        // The item at the position must be a GSImageItemModel or the cast throws. Its district id
        // is narrowed to int for the activity.
        DestinationActivity.start(fragment.getActivity(), (int) model.getmDistrictId());
    }
}
