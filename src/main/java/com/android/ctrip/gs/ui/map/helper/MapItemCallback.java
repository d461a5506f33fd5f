/*
 * Handles the response of a map-item request made for one camera center and radius. On success it
 * first drops the response if the activity is gone or the camera has moved since. It then sorts
 * the returned collections by ResourceType into per-category entity lists through GSMapCommon and
 * passes them to helper.mergeEntities, but only for categories the activity has selected. onError
 * runs the same checks but changes nothing.
 */
package com.android.ctrip.gs.ui.map.helper;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetMapItemOfV610ResponseModel;
import gs.business.model.api.model.ResourceItemCollection;

import java.util.ArrayList;

class MapItemCallback extends GSApiCallback<GetMapItemOfV610ResponseModel> {

    final GSAMapHelper helper;
    /**
     * Compared with helper.getVisibleRadius() by exact float equality, so it must be the value
     * that method returned when the request was sent; any difference discards the response.
     */
    final float zoom;
    /**
     * Map center at request time; the response is applied only while the current center equals it.
     */
    final com.amap.api.maps2d.model.LatLng target;

    MapItemCallback(final GSAMapHelper aMapHelper,
            final Context context,float zoom,com.amap
            .api.maps2d.model.LatLng target) {
        super(context);
        this.helper = aMapHelper;
        this.zoom = zoom;
        this.target = target;
    }

    @Override
    protected void onSuccess(GetMapItemOfV610ResponseModel data) {
        if (helper.activity != null && !helper.activity.isFinishing()) {
            com.amap.api.maps2d.model.LatLng center = helper.getCenter();
            // If the user panned or zoomed after sending, the center or radius differs and the
            // results, which belong to the old view, are ignored. A response with an empty
            // collection list is ignored too.
            if (center != null
                    && helper.getVisibleRadius() == zoom
                    && target.equals(center)
                    && data != null && data.MapItemOfV610Result.ResourceItemCollection.size()!=0) {
                    // Each category gets one bucket, so several collections of the same
                    // ResourceType are concatenated before merging.
                    ArrayList<GSPoiItemEntity> sightItems = new ArrayList<GSPoiItemEntity>();
                    ArrayList<GSPoiItemEntity> restaurantItems = new ArrayList<GSPoiItemEntity>();
                    ArrayList<GSPoiItemEntity> shoppingItems = new ArrayList<GSPoiItemEntity>();
                    ArrayList<GSPoiItemEntity> hotelItems = new ArrayList<GSPoiItemEntity>();
                    ArrayList<GSPoiItemEntity> funnyItems = new ArrayList<GSPoiItemEntity>();
                    ArrayList<GSPoiItemEntity> transportItems = new ArrayList<GSPoiItemEntity>();

                    for (ResourceItemCollection collection : data.MapItemOfV610Result.ResourceItemCollection) {
                        // ResourceType is narrowed to int, and collections whose type matches none
                        // of the cases are skipped; fromResourceItems also drops items with
                        // invalid coordinates.
                        switch ((int) collection.ResourceType) {
                        case 11:// 景点 SIGHT
                            sightItems.addAll(GSMapCommon
                                    .fromResourceItems(
                                            collection.ResourceItemInfoList,
                                            GSMapType.SIGHT));
                            break;
                        case 12: // 美食 RESTAURANT
                            restaurantItems.addAll(GSMapCommon
                                    .fromResourceItems(
                                            collection.ResourceItemInfoList,
                                            GSMapType.RESTAURANT));
                            break;
                        case 13: // 购物 SHOPPING
                            shoppingItems.addAll(GSMapCommon
                                    .fromResourceItems(
                                            collection.ResourceItemInfoList,
                                            GSMapType.SHOPPING));
                            break;
                        case 14: // 住宿 HOTEL
                            hotelItems.addAll(GSMapCommon
                                    .fromResourceItems(
                                            collection.ResourceItemInfoList,
                                            GSMapType.HOTEL));
                            break;
                        case 18: // 玩乐 FUNNY
                            funnyItems.addAll(GSMapCommon
                                    .fromResourceItems(
                                            collection.ResourceItemInfoList,
                                            GSMapType.FUNNY));
                            break;
                        }
                    }
					// Transport entities are merged regardless of the selection flags. Every other
					// category merges only when its flag on the activity equals 1, so a deselected
					// category's list stays as it was.
					helper.mergeEntities(helper.transportEntities, transportItems);
					if (helper.activity.sightSelected == 1)
						helper.mergeEntities(helper.sightEntities, sightItems);
					if (helper.activity.restaurantSelected == 1)
						helper.mergeEntities(helper.restaurantEntities, restaurantItems);
					if (helper.activity.hotelSelected == 1)
						helper.mergeEntities(helper.hotelEntities, hotelItems);
					if (helper.activity.shoppingSelected == 1)
						helper.mergeEntities(helper.shoppingEntities, shoppingItems);
					if (helper.activity.funnySelected == 1)
						helper.mergeEntities(helper.funnyEntities, funnyItems);
				}
			}
		}

	@Override
	protected void onError(int errorcode , String exceptionMessage) {
		// Performs the same activity and position checks as onSuccess, but neither branch has any
		// effect.
		if (helper.activity != null && !helper.activity.isFinishing()) {
			com.amap.api.maps2d.model.LatLng center = helper.getCenter();
			if (center != null
					&& helper.getVisibleRadius() == zoom)
				if (!target.equals(center)) {
					
				} else {
				}
		}
	}
}
