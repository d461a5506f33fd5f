/*
 * Reacts to a tab switch in the tab fragment's pager. It logs a tracking event for the page's POI
 * type, shows or hides the location bar, and updates the map button. Only onPageSelected does any
 * work. It takes the page from the tab fragment's current fragment rather than from the position
 * argument, and does nothing if there is none.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSCommonUtil;
import gs.business.utils.GSStringHelper;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    TabPageChangeListener(GSTTDTabFragment fragment) {
        this.fragment = fragment;
    }

    final GSTTDTabFragment fragment;

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        GSTTDListFragment fragment = this.fragment.getCurrentFragment();
        if (fragment != null) {
            // 添加埋点
            if (fragment.poiType == GSTTDPoiType.SIGHT) {
                GSCommonUtil.trackEventWithParams("TTD_list", "条目", "景点", "");
            } else if (fragment.poiType == GSTTDPoiType.FUNNY) {
                GSCommonUtil.trackEventWithParams("TTD_list", "条目", "娱乐", "");
            } else if (fragment.poiType == GSTTDPoiType.SHOPPING) {
                GSCommonUtil.trackEventWithParams("TTD_list", "条目", "购物", "");
            } else if (fragment.poiType == GSTTDPoiType.RESTAURANT) {
                GSCommonUtil.trackEventWithParams("TTD_list", "条目", "餐馆", "");
            } else if (fragment.poiType == GSTTDPoiType.GOODS) {
                GSCommonUtil.trackEventWithParams("TTD_list", "条目", "特产", "");
            } else if (fragment.poiType == GSTTDPoiType.FOOD) {
                GSCommonUtil.trackEventWithParams("TTD_list", "条目", "美食", "");
            }
            // On the TravelHome channel with an empty keyword, the location prompt is shown
            // instead of the location bar.
            if (GSTTDRuleUtil.isShowLocationView(fragment.poiType, this.fragment.parameterModel, this.fragment.channel)) {
                if (this.fragment.channel == GSFromChannel.TravelHome && GSStringHelper.isEmpty(this.fragment.keyWord)) {
                    this.fragment.showLocationPrompt();
                } else {
                    this.fragment.locationInfoLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // When the location bar is hidden and this page's adapter has no rows yet, the tab
                // fragment's refreshFragmentLocations is called.
                this.fragment.locationInfoLayout.setVisibility(View.GONE);
                if (fragment.adapter.isEmpty()) {
                    this.fragment.refreshFragmentLocations();
                }
            }

            if (fragment != null) {
                this.fragment.updateMapButton(fragment);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
