/*
 * Opens the goods detail page when a local specialty item is tapped, after logging a tracking
 * event.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.poi.detail.GSGoodsDetailFragment;

import gs.business.common.GSCommonUtil;

class SpecialtyItemClickListener implements AdapterView.OnItemClickListener {
    final GSHomeTravelFragment fragment;

    SpecialtyItemClickListener(GSHomeTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("Destination", "当地特产", "", "");
        GSImageItemModel item = (GSImageItemModel) adapterView.getItemAtPosition(position);
        // Passes the city's district id, then the item's mDistrictId as the second id, with both
        // coordinates given as 0.0.
        GSGoodsDetailFragment.start(fragment.getActivity(), fragment.cityModel.mDistrictId, item.getmDistrictId(), 0.0, 0.0);
    }
}
