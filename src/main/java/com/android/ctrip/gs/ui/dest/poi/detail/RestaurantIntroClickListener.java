/*
 * Opens the restaurant's full description in a content page when the truncated tips area is
 * tapped. It reaches the fragment through the ellipsize listener that installed it.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.utils.CheckDoubleClick;

class RestaurantIntroClickListener implements View.OnClickListener {
    final RestaurantEllipsizeListener parent;

    RestaurantIntroClickListener(RestaurantEllipsizeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Taps that CheckDoubleClick reports as repeats are dropped, so quick double taps open a
        // single page.
        if (!CheckDoubleClick.isDoubleClick()) {
            GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.RESTAURANT, "餐馆简介", "", "");
            GSPoiContentFragment.openContent(parent.fragment.getActivity(), "餐馆简介", "", parent.fragment.restaurant.RestaurantViewModel.Description);
        }
    }
}
