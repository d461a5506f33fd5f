/*
 * Opens the map list screen with the tab's poi entities and district id, after logging an
 * analytics event for the list's poi type.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

import com.android.ctrip.gs.ui.map.GSMapEntrance;

import gs.business.common.GSCommonUtil;

class MapButtonClickListener implements View.OnClickListener {

    private final GSTTDTabFragment tabFragment;
    private final GSTTDListFragment listFragment;
    /**
     * This type is the one passed to the map screen, while the tracking below reads
     * listFragment.poiType, so the two values are independent.
     */
    private final GSTTDPoiType poiType;

    MapButtonClickListener(final GSTTDTabFragment tabFragment, final GSTTDListFragment listFragment, GSTTDPoiType poiType) {
        this.tabFragment = tabFragment;
        this.listFragment = listFragment;
        this.poiType = poiType;
    }

    @Override
    public void onClick(View v) {
        // Only the four listed types log an event, with an empty last parameter; other types go
        // straight to the map.
        if (listFragment.poiType == GSTTDPoiType.SIGHT) {
            GSCommonUtil.trackEventWithParams("TTD_list", "地图", "景点", "");
        } else if (listFragment.poiType == GSTTDPoiType.FUNNY) {
            GSCommonUtil.trackEventWithParams("TTD_list", "地图", "娱乐", "");
        } else if (listFragment.poiType == GSTTDPoiType.SHOPPING) {
            GSCommonUtil.trackEventWithParams("TTD_list", "地图", "购物", "");
        } else if (listFragment.poiType == GSTTDPoiType.RESTAURANT) {
            GSCommonUtil.trackEventWithParams("TTD_list", "地图", "餐馆", "");
        }

        GSMapEntrance.startToListActivity(tabFragment.getActivity(),
                tabFragment.poiEntities, poiType, tabFragment.districtId);
    }
}
