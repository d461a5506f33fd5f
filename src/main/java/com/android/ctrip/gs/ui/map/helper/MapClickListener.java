/*
 * Map tap listener that holds the helper; onMapClick leaves taps unhandled, so tapping empty map
 * does nothing here.
 */
package com.android.ctrip.gs.ui.map.helper;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {

    final GSAMapHelper helper;

    MapClickListener(final GSAMapHelper aMapHelper) {
        super();
        helper = aMapHelper;
    }

	public void onMapClick(LatLng latLng) {
	}
}
