/*
 * Map categories for POI markers; parse maps a GSTTDPoiType onto one of them.
 */
package com.android.ctrip.gs.ui.map.helper;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

public enum GSMapType {
	SIGHT, RESTAURANT, HOTEL, FUNNY, SHOPPING, TRANSPORT;

	public static GSMapType parse(GSTTDPoiType poiType) {
		GSMapType mapType = null;
		// A null type gives null, and any type other than the four matched ones becomes TRANSPORT,
		// so parse never returns HOTEL.
		if (poiType != null) {
			switch (poiType) {
			case SIGHT:
				mapType = SIGHT;
				break;
			case FUNNY:
				mapType = FUNNY;
				break;
			case RESTAURANT:
				mapType = RESTAURANT;
				break;
			case SHOPPING:
				mapType = SHOPPING;
				break;
			default:
				mapType = TRANSPORT;
				break;
			}
		}
		return mapType;
	}
}
