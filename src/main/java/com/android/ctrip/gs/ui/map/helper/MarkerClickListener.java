/*
 * Handles marker taps. It first hides the info window of a previously selected, different marker.
 * In list mode, when not opened from search, the tap opens the tapped entity's detail. In detail
 * or search mode it instead logs a tracking event, records the entity as selected and toggles its
 * info window.
 */
package com.android.ctrip.gs.ui.map.helper;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import gs.business.common.GSCommonUtil;

class MarkerClickListener implements AMap.OnMarkerClickListener {

    final GSAMapHelper helper;

    MarkerClickListener(final GSAMapHelper aMapHelper) {
        super();
        helper = aMapHelper;
    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (helper.selectedEntity != null && helper.selectedEntity.marker != null)
			if (!helper.selectedEntity.marker.equals(marker))
				helper.selectedEntity.marker.hideInfoWindow();
		if (helper.map!= null)
			helper.map.invalidate();
		GSPoiItemEntity item = (GSPoiItemEntity) marker.getObject();
		if (!helper.activity.isDetail && !helper.activity.isFromSearch()) {
			if (item != null)
				helper.openDetail(item);
		} else {
			GSCommonUtil.trackEventWithParams(helper.activity.isDetail?
					"Map_Detail":"Map_List","附近旅行地水滴点","","");
			helper.selectedEntity = item;
			if (marker.isInfoWindowShown())
				marker.hideInfoWindow();
			else
				marker.showInfoWindow();
		}
		// Returning true marks the tap as handled by this listener.
		return true;
	}
}
