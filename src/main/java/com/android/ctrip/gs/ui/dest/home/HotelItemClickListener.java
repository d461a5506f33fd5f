/*
 * Opens a hotel's details when a hotel list item is tapped, after logging a tracking event.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSHotelEntrance;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;

import gs.business.common.GSCommonUtil;

class HotelItemClickListener implements AdapterView.OnItemClickListener {
    final GSHomeTravelFragment fragment;

    HotelItemClickListener(GSHomeTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("Destination", "口碑酒店条目", "", "");
        // The item must be a GSListItemModel; its resource id goes to openHotelDetail together
        // with the fragment city's mIsChina flag.
        GSListItemModel item = (GSListItemModel) adapterView.getItemAtPosition(position);
        GSHotelEntrance.openHotelDetail(fragment.getActivity(), item.getResouceId(), fragment.cityModel.mIsChina);
    }
}
