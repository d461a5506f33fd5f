/*
 * Opens hotel details for a tapped row: the row is read back as a GSListItemModel, a Hotel_List
 * event is logged, and the item's resource id goes to GSHotelEntrance together with the
 * KEY_IS_GLOBAL flag.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSHotelEntrance;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;

import gs.business.common.GSCommonUtil;

class HotelItemClickListener implements AdapterView.OnItemClickListener{

    final GSHomeMoreListFragment fragment;
    final Bundle bundle;
    HotelItemClickListener(GSHomeMoreListFragment fragment,Bundle bundle){
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSListItemModel item = (GSListItemModel) parent.getItemAtPosition(position);
        GSCommonUtil.trackEventWithParams("Hotel_List",
                "酒店条目", "", "");
        // Bundle.getBoolean returns false when KEY_IS_GLOBAL is absent, so a bundle without that
        // key passes false.
        GSHotelEntrance.openHotelDetail(fragment.getActivity(), item.getResouceId(),bundle.getBoolean("KEY_IS_GLOBAL"));
    }
}
