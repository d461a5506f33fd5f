/*
 * Opens the destination screen for a tapped city row: the row's item is read back from the adapter
 * as a CityList, and its DistrictId, cast to int, is passed to DestinationActivity.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.model.api.model.CityList;

class CityItemClickListener implements AdapterView.OnItemClickListener{

    final GSHomeMoreListFragment fragment;
    CityItemClickListener(GSHomeMoreListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityList cityList = (CityList) parent.getItemAtPosition(position);
        DestinationActivity.start(fragment.getActivity(), (int) cityList.DistrictId);
    }
}
