/*
 * Reloads the owning fragment's data with the country id held in its countryInfo, on every click
 * of the attached view.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.view.View;

class CountryIdClickListener implements View.OnClickListener {
    final GSCountryFragment fragment;

    CountryIdClickListener(GSCountryFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.loadInfo(fragment.countryInfo.countryId);
    }
}
