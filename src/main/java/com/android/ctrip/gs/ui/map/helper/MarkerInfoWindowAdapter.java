/*
 * Supplies info-window content for markers whose object is a GSPoiItemEntity, using the callout
 * card from GSAMapMarkerFactory.
 */
package com.android.ctrip.gs.ui.map.helper;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

    final GSAMapHelper helper;

    MarkerInfoWindowAdapter(final GSAMapHelper aMapHelper) {
        super();
        helper = aMapHelper;
    }

	public View getInfoContents(Marker marker) {
		// Building the content also marks the item as the helper's selected entity; a marker
		// without an entity gets null.
		GSPoiItemEntity item = (GSPoiItemEntity) marker.getObject();
		View view = null;
		if (item != null) {
			view = GSAMapMarkerFactory.createDetailItem(this.helper.activity, item, true).rootView;
			view.setOnClickListener(new InfoWindowClickListener(this,item));
			helper.selectedEntity = item;
		}
		return view;
	}

	/**
	 * Returning null makes the map draw its default frame around getInfoContents.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}
}
