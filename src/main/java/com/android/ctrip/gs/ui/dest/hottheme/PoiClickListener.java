/*
 * Opens the detail screen for a tapped POI row. It maps the row's POI type string to a
 * GSTTDPoiType and passes that type's code, the POI name and the POI id to GSPOIDetailFragment.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;

import gs.business.view.GSBaseActivity;

class PoiClickListener implements View.OnClickListener {
    final GSHotThemeItemAdapter adapter;
    final ThemeModel model;
    PoiClickListener(GSHotThemeItemAdapter adapter, ThemeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Unrecognized type strings fall back to SIGHT. SHOP maps to SHOPPING and ENTERTAINMENT
        // maps to FUNNY, matching the icons chosen in the adapter.
        GSTTDPoiType type = GSTTDPoiType.SIGHT;
        if (model.getPoiType().equals("SIGHT")) {
            type = GSTTDPoiType.SIGHT;
        }
        if (model.getPoiType().equals("SHOP")) {
            type = GSTTDPoiType.SHOPPING;
        }
        if (model.getPoiType().equals("ENTERTAINMENT")) {
            type = GSTTDPoiType.FUNNY;
        }
        if (model.getPoiType().equals("RESTAURANT")) {
            type = GSTTDPoiType.RESTAURANT;
        }
        // The POI id is unboxed, so a null resource id throws here.
        GSPOIDetailFragment.openPoiDetail((GSBaseActivity) adapter.context,type.poiType,model.getPoiName(),model.getPoiId().longValue());
    }
}
