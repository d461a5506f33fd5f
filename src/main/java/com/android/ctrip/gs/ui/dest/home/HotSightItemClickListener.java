/*
 * Opens the sight detail for the tapped hot-sight row after logging a click. The adapter's items
 * must be GSImageItemModel instances. Their district-id slot holds the sight id set in
 * DistrictHomeCallback, which is passed as the POI id with the SIGHT type.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;

import gs.business.common.GSCommonUtil;

class HotSightItemClickListener implements AdapterView.OnItemClickListener{

    final GSHomeTravelFragment fragment;
    HotSightItemClickListener(GSHomeTravelFragment travelFragment) {
        fragment = travelFragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("Destination", "热门景点", "", "");
        GSImageItemModel item = (GSImageItemModel) parent.getItemAtPosition(position);
        GSPOIDetailFragment.openPoiDetail(fragment.getActivity(), GSTTDPoiType.SIGHT.poiType, item.getmTargetName(), item.getmDistrictId());
    }

}
