/*
 * Opens DestinationActivity for the district behind a tapped row, reaching the fragment's activity
 * through the callback that attached this listener.
 */
package com.android.ctrip.gs.ui.dest.surrounding;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DistrictListCallback callback;

    ItemClickListener(DistrictListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getCount() > position) {
            GSSurroundingModel item = (GSSurroundingModel) parent.getItemAtPosition(position);
            // districtId is narrowed from long to int, so an id above Integer.MAX_VALUE wraps
            // before it is passed on.
            DestinationActivity.start(this.callback.fragment.getActivity(), (int) item.districtId);
        }
    }
}
