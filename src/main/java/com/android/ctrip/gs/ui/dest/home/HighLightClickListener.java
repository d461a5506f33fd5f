/*
 * Opens the country highlight list for the city that the owning CountryHomeCallback filled, after
 * logging a click event. The name and id are read from that callback's cityModel at click time.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.home.country.GSCountryHighLightListFragment;

import gs.business.common.GSCommonUtil;

class HighLightClickListener implements View.OnClickListener{

    final CountryHomeCallback parent;
    HighLightClickListener(CountryHomeCallback countryHomeCallback) {
        parent=countryHomeCallback;
    }
    
    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Country_Click", "亮点", "", "");
        GSCountryHighLightListFragment.open(parent.fragment.getActivity(),parent.cityModel.getmDistrictName(),parent.cityModel.getmDistrictId());
    }
    
}
