/*
 * Applies a distance choice from the distance popup to the list fragment, which it reaches through
 * the owning DistancePopupClickListener. It logs an analytics event for the current poi type, then
 * reloads the list from the first page.
 */
package com.android.ctrip.gs.ui.dest.poi;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

import gs.business.common.GSCommonUtil;

class DistanceItemClickListener implements GSListPopWindow.OnPopupItemClickListener {
    private final DistancePopupClickListener parent;

    DistanceItemClickListener(DistancePopupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int position) {
        // Only the four listed poi types log an event. Any other type, FOOD included, skips
        // tracking but still gets the filter applied below.
        if (parent.listFragment.poiType == GSTTDPoiType.SIGHT) {
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "景点", parent.listFragment.getDistanceText(GSTTDListFragment.distanceValues[position]));
        } else if (parent.listFragment.poiType == GSTTDPoiType.FUNNY) {
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "娱乐", parent.listFragment.getDistanceText(GSTTDListFragment.distanceValues[position]));
        } else if (parent.listFragment.poiType == GSTTDPoiType.SHOPPING) {
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "购物", parent.listFragment.getDistanceText(GSTTDListFragment.distanceValues[position]));
        } else if (parent.listFragment.poiType == GSTTDPoiType.RESTAURANT) {
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "餐馆", parent.listFragment.getDistanceText(GSTTDListFragment.distanceValues[position]));
        }

        // position indexes the static distanceValues array, so it must stay within the labels
        // shown in the popup. Resetting pageIndex to 1 lets the list callback clear the old rows,
        // and isRefreshing makes it scroll to the top when more pages remain.
        parent.listFragment.pageParameter.distance = GSTTDListFragment.distanceValues[position];
        parent.listFragment.distanceIndex = position;
        parent.listFragment.pageParameter.pageIndex = 1;
        parent.listFragment.isRefreshing = true;
        parent.listFragment.loadData();
    }
}
