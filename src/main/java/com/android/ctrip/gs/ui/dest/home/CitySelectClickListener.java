/*
 * Click handler that opens the city selection screen, passing this travel fragment as the host it
 * is started from.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.citylist.GSCitySelectFragment;

class CitySelectClickListener implements View.OnClickListener {
    final GSHomeTravelFragment fragment;

    CitySelectClickListener(GSHomeTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GSCitySelectFragment.startCitySelect(fragment);
    }
}
