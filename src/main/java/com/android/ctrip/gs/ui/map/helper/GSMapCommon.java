/*
 * Converts server result lists into GSPoiItemEntity lists for the map. Both converters return a
 * new list; a null or empty input yields an empty list. Items whose coordinates fail
 * CTLocatManager.isValidCoordinate are dropped, so every returned entity passes the same check
 * inside getLatLng and yields a non-null LatLng.
 */
package com.android.ctrip.gs.ui.map.helper;

import gs.business.model.api.model.ResourceItemInfoList;
import gs.business.model.api.model.SightList___;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;
import java.util.List;

public class GSMapCommon {
	
	public static ArrayList<GSPoiItemEntity> fromResourceItems(List<ResourceItemInfoList> resourceItems, GSMapType mapType) {
		ArrayList<GSPoiItemEntity> entities = new ArrayList<GSPoiItemEntity>();
		if (resourceItems != null && resourceItems.size() > 0) {
			GSPoiItemEntity item;
			for (ResourceItemInfoList resourceItem : resourceItems) {
				item = new GSPoiItemEntity();
				item.name = GSStringHelper.nullToEmpty(resourceItem.CName);
				item.resourceId = resourceItem.ResourceId;
				item.poiId = resourceItem.PoiId;
				item.lat = resourceItem.Lat;
				item.lon = resourceItem.Lon;
				item.price = String.valueOf(resourceItem.Price);
				item.resourceType = resourceItem.ResourceType;
				item.mapType = mapType;
				// poiType is still null on a new entity, so getPoiType() derives it from mapType,
				// and HOTEL items end up with the SIGHT poi type.
				item.poiType = item.getPoiType();
				item.commentScore = resourceItem.CommentScore;
				item.collected = resourceItem.IsCollected;
				item.inChina = resourceItem.InChina;
				if (CTLocatManager.isValidCoordinate(resourceItem.Lat, resourceItem.Lon))
					entities.add(item);
			}
		}
		return entities;
	}
	
	public static ArrayList<GSPoiItemEntity> fromSightList(List<SightList___> sightItems) {
		ArrayList<GSPoiItemEntity> entities = new ArrayList<GSPoiItemEntity>();
		if (sightItems != null && sightItems.size() > 0) {
			GSPoiItemEntity item;
			for (SightList___ sightItem : sightItems) {
				item = new GSPoiItemEntity();
				// Unlike fromResourceItems, the sight id serves as both resourceId and poiId,
				// collected is always false, and the boolean InChina becomes 1 or 0.
				item.name = GSStringHelper.isEmpty(sightItem.SightName) ? "" : sightItem.SightName;
				item.resourceId = sightItem.SightId;
				item.poiId = sightItem.SightId;
				item.lat = sightItem.Lat;
				item.lon = sightItem.Lng;
				item.price = String.valueOf(sightItem.TicketPrice);
				item.mapType = GSMapType.SIGHT;
				item.poiType = item.getPoiType();
				item.commentScore = sightItem.CommentScore;
				item.collected = false;
				item.inChina = sightItem.InChina ? 1 : 0;
				if (CTLocatManager.isValidCoordinate(sightItem.Lat, sightItem.Lng))
					entities.add(item);
			}
		}
		return entities;
	}
}
