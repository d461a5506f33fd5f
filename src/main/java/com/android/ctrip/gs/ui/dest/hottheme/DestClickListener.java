/*
 * Click handler for a destination row. It opens the destination screen for the row's district,
 * using the adapter's context cast to the base activity type, so the adapter must have been built
 * with an activity that extends GSBaseActivity.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.view.View;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.view.GSBaseActivity;

class DestClickListener implements View.OnClickListener {
    final GSHotThemeItemAdapter adapter;
    final ThemeModel model;

    DestClickListener(GSHotThemeItemAdapter adapter, ThemeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        String location = model.getLocation();
        if (model.location.indexOf(",") > 0) {
            location = location.substring(0, location.indexOf(","));
        }
        // The district id is unboxed with intValue, so a null id throws and a long value outside
        // the int range wraps.
        DestinationActivity.start((GSBaseActivity) adapter.context, model.getDistrictId().intValue()
        );

    }
}
