/*
 * Applies a sort choice from the sort popup. It maps the position to a sort type id and logs
 * analytics for the poi type. It then reloads from page 1 with isRefreshing set so the list can
 * scroll back to the top.
 */
package com.android.ctrip.gs.ui.dest.poi;

import com.android.ctrip.gs.ui.widget.GSListPopWindow;

import gs.business.common.GSCommonUtil;

class SortItemClickListener implements GSListPopWindow.OnPopupItemClickListener {
    private final SortPopupClickListener parent;

    SortItemClickListener(SortPopupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int position) {
        // Restaurants use their own id table, and every other type, FOOD included, indexes
        // sortTypeIds, so position must fit whichever array applies.
        if (parent.listFragment.poiType == GSTTDPoiType.RESTAURANT) {
            parent.listFragment.pageParameter.sortType = GSTTDListFragment.restaurantSortTypeIds[position];
        } else {
            parent.listFragment.pageParameter.sortType = GSTTDListFragment.sortTypeIds[position];
        }

        if (parent.listFragment.poiType == GSTTDPoiType.SIGHT) {
            // The tracked label is taken from sortLabels at the same position, the list the popup
            // was built from.
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "景点", parent.listFragment.sortLabels.get(position));
        } else if (parent.listFragment.poiType == GSTTDPoiType.FUNNY) {
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "娱乐", parent.listFragment.sortLabels.get(position));
        } else if (parent.listFragment.poiType == GSTTDPoiType.SHOPPING) {
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "购物", parent.listFragment.sortLabels.get(position));
        } else if (parent.listFragment.poiType == GSTTDPoiType.RESTAURANT) {
            GSCommonUtil.trackEventWithParams("TTD_list", "筛选", "餐馆", parent.listFragment.sortLabels.get(position));
        }

        // sortIndex is stored so the next popup opens with this entry selected.
        parent.listFragment.sortIndex = position;
        parent.listFragment.pageParameter.pageIndex = 1;
        parent.listFragment.isRefreshing = true;
        parent.listFragment.loadData();
    }
}
