/*
 * Opens the destination screen for a tapped district row; DistrictListCallback installs this
 * listener once the list has rows.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    private final DistrictListCallback parent;

    DistrictItemClickListener(DistrictListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Each adapter item must be a GSTTDModel. Its districtId is cast to int for the start
        // call, and the callback is reached through this.parent because the method parameter
        // shares the field's name.
        GSTTDModel model = (GSTTDModel) parent
                .getItemAtPosition(position);
        // 跳转到目的地
        DestinationActivity.start(this.parent.listFragment.getActivity(), (int) model.districtId);
    }
}
