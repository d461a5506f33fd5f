/*
 * Click handler that closes the screen hosting the POI detail fragment by finishing its activity
 * when the view is tapped.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    GSPOIDetailFragment poiDetailFragment;

    BackClickListener(GSPOIDetailFragment poiDetailFragment) {
        this.poiDetailFragment = poiDetailFragment;
    }

    @Override
    public void onClick(View v) {
        poiDetailFragment.getActivity().finish();
    }
}
