/*
 * Debounces camera movement into a data reload: when a camera change finishes and the map is not
 * busy, a fresh 600 ms timer is armed on the shared helper, and its task ends in
 * helper.reloadAll().
 */
package com.android.ctrip.gs.ui.map.helper;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

import java.util.Timer;

class CameraChangeListener implements AMap.OnCameraChangeListener {

	final GSAMapHelper helper;

	CameraChangeListener(final GSAMapHelper aMapHelper) {
		super();
		helper = aMapHelper;
	}

	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		if (!helper.activity.isMapBusy()) {
			// Outside detail mode a positive zoomState absorbs this finish event by decrementing
			// it, so zoomState 2 skips the next two reloads.
			if (helper.activity.isDetail || helper.zoomState <= 0) {
				// Cancelling the pending timer first means a burst of moves reloads only once.
				if (helper.refreshTimer != null) {
					helper.refreshTimer.cancel();
					helper.refreshTimer = null;
				}
				helper.refreshTimer = new Timer();
				helper.refreshTimer.schedule(new CameraIdleTimerTask(this), 600);
			} else {
				helper.zoomState--;
			}
		}
	}
}
