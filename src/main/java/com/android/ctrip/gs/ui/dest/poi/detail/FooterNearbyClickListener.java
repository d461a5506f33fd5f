/*
 * Routes taps on the POI detail footer's nearby links. Each of five view ids records a trace
 * label, then either opens a web page of nearby hotels or starts the tab list filtered to one POI
 * type around the current POI's coordinates. Nothing happens while the footer has no poiDetail, or
 * when the tap counts as a double click. The display name falls back from name to egName when name
 * is empty.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class FooterNearbyClickListener implements android.view.View.OnClickListener {
    final GSPoiDetailFooterView footerView;
    FooterNearbyClickListener(GSPoiDetailFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        // A fresh list is made for each click, and each branch adds exactly one type, so the tab
        // screen gets a single-type filter.
        List<GSTTDPoiType> types = new ArrayList<>();
        // This is computed before the null check, so it stays null when poiDetail is missing. An
        // empty name falls back to egName, which may itself be empty or null.
        String name = footerView.poiDetail == null ? null : (GSStringHelper.isEmpty(footerView.poiDetail.name) ? footerView.poiDetail.egName : footerView.poiDetail.name);
        // The null check comes first, so isDoubleClick is not called at all when there is no
        // poiDetail.
        if (footerView.poiDetail != null && !CheckDoubleClick.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_around_hotel:
                    GSTTDRuleUtil.setPoiDetailClickTaceStr(footerView.poiType, "附近酒店", "", "");
                    // Locale.US makes %f use a dot separator with six decimals, so latitude 31.2
                    // becomes 31.200000. The path id is fixed to 0, and a null name is formatted
                    // as the text null.
                    GSWebFragment.start((FragmentActivity) footerView.activity,
                            String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/hotels/%d/hotkey-list.html?lat=%f&lon=%f&poiname=%s"), 0, footerView.poiDetail.Latitude, footerView.poiDetail.Longitude, name),
                            "附近酒店");
                    break;
                case R.id.tv_around_sight:
                    GSTTDRuleUtil.setPoiDetailClickTaceStr(footerView.poiType, "附近景点", "", "");
                    types.add(GSTTDPoiType.SIGHT);
                    // The four tab branches differ only in the type they add. Each passes the
                    // district, coordinates, display name and POI id so the list is placed around
                    // this POI.
                    GSTTDTabFragment.startAtPoi(footerView.activity, footerView.poiDetail.districtId, types, GSFromChannel.PoiDetails, footerView.poiDetail.Latitude, footerView.poiDetail.Longitude, name, footerView.poiDetail.id);
                    break;
                case R.id.tv_around_res:
                    GSTTDRuleUtil.setPoiDetailClickTaceStr(footerView.poiType, "附近餐馆", "", "");
                    types.add(GSTTDPoiType.RESTAURANT);
                    GSTTDTabFragment.startAtPoi(footerView.activity, footerView.poiDetail.districtId, types, GSFromChannel.PoiDetails, footerView.poiDetail.Latitude, footerView.poiDetail.Longitude, name, footerView.poiDetail.id);
                    break;
                case R.id.tv_around_shopping:
                    GSTTDRuleUtil.setPoiDetailClickTaceStr(footerView.poiType, "附近购物", "", "");
                    types.add(GSTTDPoiType.SHOPPING);
                    GSTTDTabFragment.startAtPoi(footerView.activity, footerView.poiDetail.districtId, types, GSFromChannel.PoiDetails, footerView.poiDetail.Latitude, footerView.poiDetail.Longitude, name, footerView.poiDetail.id);
                    break;
                case R.id.tv_around_amusement:
                    GSTTDRuleUtil.setPoiDetailClickTaceStr(footerView.poiType, "附近娱乐", "", "");
                    types.add(GSTTDPoiType.FUNNY);
                    GSTTDTabFragment.startAtPoi(footerView.activity, footerView.poiDetail.districtId, types, GSFromChannel.PoiDetails, footerView.poiDetail.Latitude, footerView.poiDetail.Longitude, name, footerView.poiDetail.id);
                    break;
                // An unmatched id records no trace and opens nothing.
                default:
                    break;
            }
        }
    }
}
