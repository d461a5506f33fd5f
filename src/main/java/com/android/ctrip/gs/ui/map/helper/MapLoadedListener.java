/*
 * When the map finishes loading, posts a MapLoadedRunnable to the activity's UI thread, where the
 * data refresh happens.
 */
package com.android.ctrip.gs.ui.map.helper;

import com.amap.api.maps2d.AMap;

class MapLoadedListener implements AMap.OnMapLoadedListener {

	final GSAMapHelper helper;

	MapLoadedListener(final GSAMapHelper aMapHelper) {
		super();
		helper = aMapHelper;
	}

	public void onMapLoaded() {
		helper.activity.runOnUiThread(new MapLoadedRunnable(this));
	}
}
