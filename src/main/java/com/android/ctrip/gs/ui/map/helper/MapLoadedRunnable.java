/*
 * Runs on the UI thread after the map loads and calls helper.onDataChanged(), except when the
 * activity's entranceType is TRAVEL_BEFORE or TRAVEL_UNDERWAY; a null entranceType still
 * refreshes.
 */
package com.android.ctrip.gs.ui.map.helper;

import com.android.ctrip.gs.ui.map.GSMapEntrance;

class MapLoadedRunnable implements Runnable {

	final MapLoadedListener listener;

	MapLoadedRunnable(final MapLoadedListener l) {
		listener = l;
	}

	public void run() {
		if (GSMapEntrance.EntranceType.TRAVEL_BEFORE
				.equals(listener.helper.activity.entranceType)
				|| GSMapEntrance.EntranceType.TRAVEL_UNDERWAY
						.equals(listener.helper.activity.entranceType))
			return;
		listener.helper.onDataChanged();
	}
}
