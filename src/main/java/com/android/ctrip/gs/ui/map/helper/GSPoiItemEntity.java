/*
 * Mutable POI record shared by the converters, the marker factory and the listeners; equality is
 * by resourceId, and its LatLng is built lazily.
 */
package com.android.ctrip.gs.ui.map.helper;

import com.amap.api.maps2d.model.Marker;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.utils.CTLocatManager;

public class GSPoiItemEntity {

	public long resourceId;
	public long poiId;
	public long inChina;
	public GSMapType mapType;
	public GSTTDPoiType poiType;
	public long resourceType;
	public String name = "";
	public String price = "";
	public double lat;
	public double lon;
	public boolean collected = false;
	public double commentScore;
	public boolean main = false;
	/**
	 * Marker drawn for this entity; MarkerClickListener hides its info window when another marker
	 * is tapped.
	 */
	public Marker marker;
	private com.amap.api.maps2d.model.LatLng latLng;

	public GSTTDPoiType getPoiType() {
		GSTTDPoiType type;
		// An explicit poiType wins. Otherwise mapType is mapped, with HOTEL and TRANSPORT falling
		// back to SIGHT, and a null mapType makes the switch throw.
		if (poiType != null) {
			type = poiType;
		} else {
			type = GSTTDPoiType.SIGHT;
			switch (mapType) {
			case SIGHT:
				type = GSTTDPoiType.SIGHT;
				break;
			case FUNNY:
				type = GSTTDPoiType.FUNNY;
				break;
			case RESTAURANT:
				type = GSTTDPoiType.RESTAURANT;
				break;
			case SHOPPING:
				type = GSTTDPoiType.SHOPPING;
				break;
			}

		}
		return type;
	}

	@Override
	public boolean equals(Object o) {
		// null returns false, and a non-entity argument fails the cast and is caught, also
		// returning false.
		try {
			GSPoiItemEntity item = (GSPoiItemEntity) o;
			return item != null && this.resourceId == item.resourceId;
		} catch (Exception e) {
		}
		return false;
	}

	public com.amap.api.maps2d.model.LatLng getLatLng() {
		com.amap.api.maps2d.model.LatLng result;
		// Valid coordinates are cached on the first call, and later lat/lon edits are ignored;
		// invalid ones return null uncached and are checked again on each call.
		if (latLng == null) {
			if (!CTLocatManager.isValidCoordinate(lat, lon)) {
				result = null;
			} else {
				latLng = new com.amap.api.maps2d.model.LatLng(
						lat, lon);
				result = latLng;
			}
		} else {
			result = latLng;
		}
		return result;
	}
}
