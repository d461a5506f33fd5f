/*
 * Opens the location chooser with the device's current latitude and longitude as strings, plus the
 * first two entries of the adapter's location coordinates.
 */
package com.ctrip.gs.note;

import android.view.View;

import com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity;

import gs.business.utils.CTLocatManager;

class LocationClickListener implements View.OnClickListener {

    final GSStoryActivity activity;

    LocationClickListener(GSStoryActivity gsStoryActivity) {
        activity = gsStoryActivity;
    }

    @Override
    public void onClick(View v) {

        // Indexes 0 and 1 are read directly, so the array needs at least two entries.
        String[] strings = this.activity.adapter.getLocationCoords();
        LocationChooseActivity.start(this.activity, String.valueOf(CTLocatManager.getLatitude()),
                String.valueOf(CTLocatManager.getLongitude()),
                strings[0],strings[1]);
    }
}
