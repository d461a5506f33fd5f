/*
 * Opens a map screen in one of four entry modes. Inputs are not put in the Intent; they are stored
 * under the "map_bean" group of CacheBean before the activity starts. Each method validates its
 * arguments, then writes poiType, entranceType, isDetail, districtId and mode-specific keys. It
 * then starts GSGaodeMapActivity or GSGoogleJSMapActivity; invalid input only logs an error. The
 * cached key names and value types are what the map activity receives.
 */
package com.android.ctrip.gs.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.map.core.GSGaodeMapActivity;
import com.android.ctrip.gs.ui.map.core.GSGoogleJSMapActivity;
import com.android.ctrip.gs.ui.map.helper.GSPoiItemEntity;

import gs.business.common.CacheBean;
import gs.business.model.db.GSCityEntity;
import gs.business.model.db.GSDBManager;
import gs.business.utils.CTLocatManager;

import java.util.ArrayList;
import java.util.List;

public class GSMapEntrance {

    private static final String TAG = "GSMapEntrance";

    /**
     * Needs a non-null activity and a districtId above zero. It caches SIGHT as the poi type with
     * TRAVEL_BEFORE and isDetail false, and the caller's flag alone picks the map.
     */
    public static void startToMapActivityFromTravelBefore(Activity context, long districtId,boolean useGaodeMap) {
        if (context!=null&&districtId > 0) {
            CacheBean.putValue("map_bean", "poiType", GSTTDPoiType.SIGHT);
            CacheBean.putValue("map_bean", "entranceType", EntranceType.TRAVEL_BEFORE);
            CacheBean.putValue("map_bean", "isDetail", false);
            CacheBean.putValue("map_bean", "districtId", districtId);
            if (useGaodeMap){
                context.startActivity(new Intent(context, GSGaodeMapActivity.class));
            }else{
                context.startActivity(new Intent(context, GSGoogleJSMapActivity.class));
            }
        }else{
            Log.e(TAG, "请务必设置 正确的数据，否则不接受请求");
        }
    }

    /**
     * Same checks and keys as the travel-before entry, plus lat and lon. The coordinates
     * themselves are not validated here.
     */
    public static void startToMapActivityFromTravelUnderway(Activity context, long districtId,
                                                            double lat, double lon, boolean useGaodeMap) {
        if (context!=null&&districtId > 0) {
            CacheBean.putValue("map_bean", "poiType",
                    GSTTDPoiType.SIGHT);
            CacheBean.putValue("map_bean", "entranceType",
                    EntranceType.TRAVEL_UNDERWAY);
            CacheBean.putValue("map_bean", "isDetail", false);

            CacheBean.putValue("map_bean", "districtId",
                    districtId);
            CacheBean.putValue("map_bean", "lat", lat);
            CacheBean.putValue("map_bean", "lon", lon);
            if (useGaodeMap){
                context.startActivity(new Intent(context, GSGaodeMapActivity.class));
            }else{
                context.startActivity(new Intent(context, GSGoogleJSMapActivity.class));
            }
        }else{
            Log.e(TAG, "请务必设置 正确的数据，否则不接受请求");
        }
    }

    /**
     * 从列表进入详细的地点
     */
    public static void startToDetailActivity(Activity context, GSPoiItemEntity theMapPoiEntity,
                                             GSTTDPoiType poiType, String address, String traffic, boolean useGaodeMap,
                                             long districtId) {
        // Also rejects an entity whose coordinates fail CTLocatManager.isValidCoordinate, so no
        // detail map opens without a usable position.
        if (context!=null&&poiType!=null&&theMapPoiEntity!=null
                && CTLocatManager.isValidCoordinate(theMapPoiEntity.lat, theMapPoiEntity.lon)) {//经纬度无效则不允许定位
            // The single entity is wrapped in a one-element list, so detail mode reads the same
            // dataList key as MULTI_POI.
            List<GSPoiItemEntity> dataList = new ArrayList<>();
            // Clears marker on the caller's own entity object, since it is added to the list by
            // reference.
            theMapPoiEntity.marker = null;
            dataList.add(theMapPoiEntity);
            CacheBean.putValue("map_bean", "dataList",
                    dataList);
            CacheBean.putValue("map_bean", "poiType", poiType);
            CacheBean.putValue("map_bean", "address", address);
            CacheBean.putValue("map_bean", "traffic", traffic);
            CacheBean.putValue("map_bean", "isDetail", true);
            CacheBean.putValue("map_bean", "districtId",
                    districtId);
            CacheBean.putValue("map_bean", "entranceType",
                    EntranceType.SINGLE_POI);
            if (useGaodeMap){
                context.startActivity(new Intent(context, GSGaodeMapActivity.class));
            }else{
                context.startActivity(new Intent(context, GSGoogleJSMapActivity.class));
            }
        }else{
            Log.e(TAG, "请务必设置 正确的数据，否则不接受请求");
        }
    }

    /**
     * 以多个地点进入地图页面
     */
    public static void startToListActivity(Activity context,
                                           ArrayList<GSPoiItemEntity> poiList,
                                           GSTTDPoiType poiType, long districtId) {
        // Needs a non-empty poiList. Entities whose getLatLng is null are dropped below, so
        // dataList can still end up empty and be cached that way.
        if (context!=null&&poiType!=null&&poiList != null && poiList.size() != 0) {
            // Starts with GSGaodeMapActivity. Any kept entity with inChina other than 1 switches
            // to GSGoogleJSMapActivity; for example, kept values 1, 1, 0 give false.
            boolean useGaodeMap = true;
            List<GSPoiItemEntity> dataList = new ArrayList<>();
            for (GSPoiItemEntity entity : poiList) {
                if (entity.getLatLng() != null) {
                    if (entity.inChina != 1) {
                        useGaodeMap = false;
                    }
                    entity.marker = null;
                    dataList.add(entity);
                }
            }
            // A nonzero districtId with a city found in the database replaces the entity-based
            // choice entirely: the result is true only when countryID is 1 and is_default is 0.
            // For example, all entities at inChina 1 but a city with is_default 1 opens the JS
            // map. A null lookup keeps the earlier choice.
            if (districtId!=0){
                GSCityEntity cityEntity = GSDBManager.getInstance().getCityById(districtId);
                if (cityEntity!=null){
                    useGaodeMap = cityEntity.getCountryID() == 1 && cityEntity.getIs_default() == 0;
                }
            }
            CacheBean.putValue("map_bean", "dataList",
                    dataList);
            CacheBean.putValue("map_bean", "poiType", poiType);
            CacheBean.putValue("map_bean", "isDetail", false);
            CacheBean.putValue("map_bean", "districtId",
                    districtId);
            CacheBean.putValue("map_bean", "entranceType",
                    EntranceType.MULTI_POI);
            if (useGaodeMap){
                context.startActivity(new Intent(context, GSGaodeMapActivity.class));
            }else{
                context.startActivity(new Intent(context, GSGoogleJSMapActivity.class));
            }
        }else{
            Log.e(TAG, "请务必设置 正确的数据，否则不接受请求");
        }
    }

    /**
     * Stored under entranceType so the map activity can tell which entry method opened it.
     */
    public enum EntranceType {
        TRAVEL_BEFORE, TRAVEL_UNDERWAY, SINGLE_POI, MULTI_POI
    }
}
