/*
 * Applies a map-item search response to the activity's per-category item lists. The response is
 * used only while currentActivity is alive and only if the center it was requested for still
 * equals currentActivity.searchCenter, so answers to outdated searches are dropped. Each resource
 * collection is routed by its numeric type through addAllUnique into one list, and markers are
 * refreshed once after all collections are merged.
 */
package com.android.ctrip.gs.ui.map.core;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.android.ctrip.gs.ui.map.helper.GSMapCommon;
import com.android.ctrip.gs.ui.map.helper.GSMapType;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetMapItemOfV610ResponseModel;
import gs.business.model.api.model.ResourceItemCollection;

class MapItemCallback extends GSApiCallback<GetMapItemOfV610ResponseModel> {
    final GSGoogleJSMapActivity activity;
    final GSGoogleJSMapActivity currentActivity;
    /**
     * The search center at the moment the request was sent; it is compared with equals, not by
     * distance, so any later change of searchCenter makes this response stale.
     */
    final LatLng requestLatLng;

    MapItemCallback(GSGoogleJSMapActivity activity, Context context,
                    GSGoogleJSMapActivity currentActivity, LatLng requestLatLng) {
        super(context);
        this.activity = activity;
        this.currentActivity = currentActivity;
        this.requestLatLng = requestLatLng;
    }

    @Override
    protected void onSuccess(final GetMapItemOfV610ResponseModel responseModel) {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            // For example, if the user pans and a newer search replaces searchCenter before this
            // reply arrives, the reply is ignored and no list changes.
            if (!requestLatLng.equals(currentActivity.searchCenter)) {
                return;
            } else {
                // Only responseModel itself is checked for null; MapItemOfV610Result and its
                // collection are read directly. An empty collection returns without refreshing
                // markers.
                if (null != responseModel && responseModel.MapItemOfV610Result.ResourceItemCollection.size() != 0) {
                    for (ResourceItemCollection collection : responseModel.MapItemOfV610Result.ResourceItemCollection) {
                        // ResourceType is cast to int. Types 11, 12, 14, 13 and 18 go to the
                        // sight, restaurant, hotel, shopping and funny lists. Any other type is
                        // skipped, and case 18 needs no break because it is last.
                        switch ((int) collection.ResourceType) {
                            case 11:
                                activity.addAllUnique(activity.sightItems, GSMapCommon.fromResourceItems(collection.ResourceItemInfoList, GSMapType.SIGHT));
                                break;
                            case 12:
                                activity.addAllUnique(activity.restaurantItems, GSMapCommon.fromResourceItems(collection.ResourceItemInfoList, GSMapType.RESTAURANT));
                                break;
                            case 14:
                                activity.addAllUnique(activity.hotelItems, GSMapCommon.fromResourceItems(collection.ResourceItemInfoList, GSMapType.HOTEL));
                                break;
                            case 13:
                                activity.addAllUnique(activity.shoppingItems, GSMapCommon.fromResourceItems(collection.ResourceItemInfoList, GSMapType.SHOPPING));
                                break;
                            case 18:
                                activity.addAllUnique(activity.funnyItems, GSMapCommon.fromResourceItems(collection.ResourceItemInfoList, GSMapType.FUNNY));
                        }
                    }

                    // Items are merged into activity's lists, but the redraw is asked of
                    // currentActivity; both come separately from the constructor.
                    currentActivity.refreshMarkers();
                }
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (!requestLatLng.equals(currentActivity.searchCenter)) {
            }
        }
    }
}
