/*
 * Retry click handler that asks the POI detail fragment to load its detail again through
 * loadDetail when tapped.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    GSPOIDetailFragment poiDetailFragment;

    ReloadClickListener(GSPOIDetailFragment poiDetailFragment) {
        this.poiDetailFragment = poiDetailFragment;
    }

    @Override
    public void onClick(View v) {
        poiDetailFragment.loadDetail();
    }
}
