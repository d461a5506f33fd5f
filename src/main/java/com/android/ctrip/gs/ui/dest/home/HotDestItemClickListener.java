/*
 * Handles taps on a hot-destination grid item. It records a tracking event whose category depends
 * on whether the fragment shows a country, then opens DestinationActivity for the tapped item's
 * district.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;

class HotDestItemClickListener implements AdapterView.OnItemClickListener {
    final GSHomeTravelFragment fragment;

    HotDestItemClickListener(GSHomeTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.isCountry) {
            GSCommonUtil.trackEventWithParams("Country_Click", "热门目的地", "", "");
        } else {
            GSCommonUtil.trackEventWithParams("Destination", "热门目的地", "", "");
        }
        // The adapter's item must be a GSImageItemModel, or the cast throws; its district id is
        // narrowed to int for the activity.
        GSImageItemModel item = (GSImageItemModel) adapterView.getItemAtPosition(position);
        DestinationActivity.start(fragment.getActivity(), (int) item.getmDistrictId());
    }
}
