/*
 * Drives an AMap 2D map: it wires listeners onto the map fragment, keeps one list of POI entities
 * per category, and creates or destroys each entity's marker. onDataChanged places the camera over
 * the activity's poiList and draws it. setCategory and reloadAll fill activity.districtIds with
 * resource type codes, and requestData sends a search around the camera center. mergeEntities
 * drops off-screen entities before drawing new ones. Entity markers live on the entities, while
 * the markers list keeps standalone pins such as the user location.
 */
package com.android.ctrip.gs.ui.map.helper;

import android.annotation.SuppressLint;
import android.graphics.Point;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSHotelEntrance;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.map.core.GSGaodeMapActivity;

import ctrip.android.strategy.util.NetworkUtil2;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetMapItemOfV610RequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;
import java.util.Timer;

@SuppressLint("InflateParams")
public class GSAMapHelper {
    /**
     * Starts at 0. It is set to 1 when addMarker moves the camera, to 2 after centering on one
     * spot at zoom 14, and to 3 after fitting the camera to bounds.
     */
    int zoomState = 0;
    /**
     * In this class it is only cancelled and cleared, by stopRefresh.
     */
    Timer refreshTimer;
    GSGaodeMapActivity activity;
    AMap map;
    // --------Markers
    private ArrayList<Marker> markers = new ArrayList<Marker>();
    /**
     * In this class it is only read, by setCategory, to hide its info window.
     */
    GSPoiItemEntity selectedEntity;
    /**
     * The per-category lists. An entity's marker field is null whenever it is not drawn.
     * setCategory never resets transportEntities; that list is filled only when mapType is
     * TRANSPORT.
     */
    ArrayList<GSPoiItemEntity> transportEntities = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> sightEntities = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> restaurantEntities = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> shoppingEntities = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> hotelEntities = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> funnyEntities = new ArrayList<GSPoiItemEntity>();

    /**
     * Set in detail mode to the first entry of poiList. mergeEntities skips an equal entity of the
     * same map type so that it is not added a second time.
     */
    private GSPoiItemEntity selectedPoi = null;
    /**
     * The last seen result of hasMultipleCategories. setCategory compares against it to redraw
     * every marker when the mode flips, because list-mode marker style depends on that result.
     */
    private boolean lastMapMode = false;


    /**
     * The activity's layout must already hold a SupportMapFragment under R.id.mapFragment. If
     * getMap returns null, no listeners are set, and methods that check map for null do nothing.
     * Each listener receives this helper.
     */
    public GSAMapHelper(GSGaodeMapActivity activity) {
        this.activity = activity;
        SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment);
        this.map = mapFragment.getMap();
        if (null != this.map) {
            this.map.getUiSettings().setZoomControlsEnabled(false);
            this.map.setOnMapLoadedListener(new MapLoadedListener(this));
            this.map.setOnCameraChangeListener(new CameraChangeListener(this));
            this.map.setOnMapClickListener(new MapClickListener(this));
            this.map.setOnMarkerClickListener(new MarkerClickListener(this));
            this.map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        }
    }

    public void addMarker(String[] strs, int markerIconResId, String markerTag, boolean bMoveToMarker) {
        // Expects strs[0] to be latitude and strs[1] longitude. A null map, a null array or fewer
        // than two entries add nothing.
        if (null == this.map || null == strs || strs.length < 2) {
            return;
        }

        double lat = GSStringHelper.parseDoubleOrDefault(strs[0]);
        double lon = GSStringHelper.parseDoubleOrDefault(strs[1]);

        // Pairs rejected by CTLocatManager.isValidCoordinate add no marker.
        if (!CTLocatManager.isValidCoordinate(lat, lon)) {
            return;
        }

        LatLng latlng = new LatLng(lat, lon);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(markerIconResId);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latlng)
                .icon(bitmapDescriptor);

        Marker marker = this.map.addMarker(markerOptions);

        // Replaces an earlier marker that has the same title: the old one is hidden, destroyed and
        // dropped from markers. A null title on either side never matches. The break right after
        // remove means the shifted indexes are never read.
        for (int i = 0; i < this.markers.size(); i++) {
            Marker m = this.markers.get(i);
            if (m.getTitle() == null || marker.getTitle() == null) {
                continue;
            }
            if (m.getTitle().equals(marker.getTitle())) {
                m.hideInfoWindow();
                m.setVisible(false);
                m.destroy();
                this.markers.remove(i);
                break;
            }
        }

        this.markers.add(marker);

        // Moving centers the camera on the new point at zoom 14 and sets zoomState to 1.
        if (bMoveToMarker) {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14));
            this.zoomState = 1;
        }
    }

    /**
     * 打开详情页
     */
    void openDetail(GSPoiItemEntity item) {
        // The tracking category depends on isDetail. Hotels open the hotel page, passing whether
        // inChina is positive. Every other map type opens the POI detail page with the entity's
        // POI type, name and resourceId.
        GSCommonUtil.trackEventWithParams(activity.isDetail ? "Map_Detail" : "Map_List", "点击旅行地卡片去详情页", "", "");
        if (GSMapType.HOTEL.equals(item.mapType)) {
            GSHotelEntrance.openHotelDetail(activity, item.resourceId, item.inChina > 0);
        } else {
            GSPOIDetailFragment.openPoiDetail(activity, item.getPoiType().poiType, item.name, item.resourceId);
        }
    }

    final LatLng getCenter() {
        // map is not null-checked here, so callers must make sure a map exists; requestData does
        // this before calling.
        return map.getCameraPosition().target;
    }

    /**
     * 当前视图可见半径
     */
    final float getVisibleRadius() {
        // Returns, in metres from AMapUtils.calculateLineDistance, the distance from the camera
        // target to the screen point at the middle of the top edge. For example, on a screen 1080
        // pixels wide this is the point (540, 0). A null map or any exception gives 0.
        if (map != null) {
            LatLng target = map.getCameraPosition().target;
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            try {
                return AMapUtils.calculateLineDistance(target, map.getProjection().fromScreenLocation(new Point(screenWidth / 2, 0)));
            } catch (Exception e) {
                e.printStackTrace();
                return 0f;
            }
        }
        return 0f;
    }

    public void stopRefresh() {
        // Safe to call repeatedly, because the field is nulled after cancel.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public void setCategory(GSMapType item, boolean selected) {
        // Deselecting a category destroys its markers and swaps its list for a new empty one.
        // Selecting a category instead triggers a fresh first-page request for that category.
        if (!selected) {
            switch (item) {
                case SIGHT:
                    // Markers are reachable only through the entities, so they must be removed
                    // before the list is cleared and replaced.
                    removeMarkers(sightEntities);
                    sightEntities.clear();
                    sightEntities = null;
                    sightEntities = new ArrayList<GSPoiItemEntity>();
                    break;

                case RESTAURANT:
                    removeMarkers(restaurantEntities);
                    restaurantEntities.clear();
                    restaurantEntities = null;
                    restaurantEntities = new ArrayList<GSPoiItemEntity>();
                    break;
                case HOTEL:
                    removeMarkers(hotelEntities);
                    hotelEntities.clear();
                    hotelEntities = null;
                    hotelEntities = new ArrayList<GSPoiItemEntity>();
                    break;
                case SHOPPING:
                    removeMarkers(shoppingEntities);
                    shoppingEntities.clear();
                    shoppingEntities = null;
                    shoppingEntities = new ArrayList<GSPoiItemEntity>();
                    break;
                case FUNNY:
                    removeMarkers(funnyEntities);
                    funnyEntities.clear();
                    funnyEntities = null;
                    funnyEntities = new ArrayList<GSPoiItemEntity>();
                    break;
            }
        } else {
            // After this switch, districtIds holds only the newly selected category's code, not
            // every selected category; reloadAll rebuilds the full set.
            activity.districtIds.clear();
            switch (item) {
                case SIGHT: {
                    activity.districtIds.add(11L);
                    break;
                }
                case RESTAURANT: {
                    activity.districtIds.add(12L);
                    break;
                }
                case HOTEL: {
                    activity.districtIds.add(14L);
                    break;
                }
                case SHOPPING: {
                    activity.districtIds.add(13L);
                    break;
                }
                case FUNNY: {
                    activity.districtIds.add(18L);
                    break;
                }
            }
            // requestData sends lastRequestTime as PageIndex, so resetting it to 0 makes this a
            // page-0 request.
            activity.lastRequestTime = 0;
            requestData();
            if (selectedPoi != null && selectedPoi.marker != null) {
                selectedPoi.marker.hideInfoWindow();
            }
        }
        // Only in list mode. Marker options there depend on hasMultipleCategories, so when that
        // result differs from lastMapMode, every category's markers are removed and recreated.
        // addMarkers redraws them because removeMarkers has just nulled each marker.
        if (!this.activity.isDetail) { // 模式切换
            if (lastMapMode != this.activity.hasMultipleCategories()) {
                removeMarkers(this.sightEntities);
                removeMarkers(this.restaurantEntities);
                removeMarkers(this.hotelEntities);
                removeMarkers(this.shoppingEntities);
                removeMarkers(this.funnyEntities);

                addMarkers(this.sightEntities);
                addMarkers(this.restaurantEntities);
                addMarkers(this.hotelEntities);
                addMarkers(this.shoppingEntities);
                addMarkers(this.funnyEntities);
                lastMapMode = activity.hasMultipleCategories();
            }
        }
        if (selectedEntity != null && selectedEntity.marker != null) {
            selectedEntity.marker.hideInfoWindow();
        }
        if (map != null) {
            // Redraws the map after the marker changes above.
            map.invalidate();
        }
    }

    /**
     * 重新加载当前可见范围所有自由行资源
     */
    final void reloadAll() {
        // Rebuilds districtIds from every category flag equal to 1, in the order 11, 13, 18, 12,
        // 14.
        this.activity.districtIds.clear();
        if (this.activity.sightSelected == 1) {
            this.activity.districtIds.add(11L);
        }
        if (this.activity.shoppingSelected == 1) {
            this.activity.districtIds.add(13L);
        }
        if (this.activity.funnySelected == 1) {
            this.activity.districtIds.add(18L);
        }
        if (this.activity.restaurantSelected == 1) {
            this.activity.districtIds.add(12L);
        }
        if (this.activity.hotelSelected == 1) {
            this.activity.districtIds.add(14L);
        }
        // With no category selected, nothing is sent and lastRequestTime stays as it is. Otherwise
        // the page index rises by one; for example, after setCategory resets it to 0, the first
        // reload asks for page 1.
        if (!this.activity.districtIds.isEmpty()) {
            this.activity.lastRequestTime++;
            requestData();
        }
    }

    private void requestData() {
        // Sends nothing when the network is down, the map is missing or the camera has no center.
        if (NetworkUtil2.isNetworkAvailable() && map != null) {
            LatLng latLng = getCenter();
            if (latLng != null) {
                float radiusPixel = getVisibleRadius();
                GetMapItemOfV610RequestModel requestModel = new GetMapItemOfV610RequestModel();
                requestModel.Lat = latLng.latitude;
                requestModel.Lon = latLng.longitude;
                // getVisibleRadius returns metres, so dividing by 1000 gives kilometres; for
                // example, 2500 becomes 2.5.
                requestModel.DistanceKiloMetre = radiusPixel / 1000.0;
                requestModel.ResourceTypeList = this.activity.districtIds;
                requestModel.PageIndex = this.activity.lastRequestTime;
                requestModel.PageCount = 10L;
                requestModel.RequestDataEnum = 0;
                requestModel.ShowOwnCollection = false;
                requestModel.ShowTime = false;
                // The callback receives this helper, the activity, the radius and the center that
                // the request used.
                GSApiManager.getInstance().searchPoiOnMap(requestModel,
                        new MapItemCallback(this, this.activity, radiusPixel, latLng));
            }
        }
    }

    void mergeEntities(ArrayList<GSPoiItemEntity> target, ArrayList<GSPoiItemEntity> source) {
        // The map is read directly here, so it must be non-null.
        LatLngBounds bound = this.map.getProjection().getVisibleRegion().latLngBounds;
        if (bound != null) {
            // Removes every entity that has no position or lies outside the visible bounds, unless
            // its main flag is set, and destroys its marker. The i-- keeps the loop on the element
            // that slid into the removed slot: with [A off-screen, B visible], A is removed at i =
            // 0, i becomes -1, the loop goes back to 0 and checks B.
            for (int i = 0; i < target.size(); i++) {
                GSPoiItemEntity entity = target.get(i);
                LatLng latLng = entity.getLatLng();
                if (latLng != null && bound.contains(latLng)) {
                    continue;
                } else if (!entity.main) {
                    if (entity.marker != null) {
                        entity.marker.setVisible(false);
                        entity.marker.destroy();
                        entity.marker = null;
                    }
                    target.remove(i);
                    i--;
                }
            }
        }
        if (source != null) {
            for (GSPoiItemEntity entity : source) {
                // Duplicates are found with contains, so they follow the entity's equals. In
                // detail mode, an entity of the activity's mapType equal to selectedPoi is
                // skipped.
                if (!target.contains(entity)) {
                    if (this.activity.isDetail) {
                        if (this.activity.mapType.equals(entity.mapType)) {
                            if (selectedPoi != null && selectedPoi.equals(entity)) {
                                // 不添加selectedPOI
                            } else {
                                target.add(entity);
                            }
                        } else {
                            target.add(entity);
                        }
                    } else {
                        target.add(entity);
                    }
                }
            }
        }
        // Draws only entities without a marker, so the ones kept from the first pass are not drawn
        // twice.
        addMarkers(target);
    }

    /**
     * 高德地图数据范围定位
     */
    public void onDataChanged() {
        ArrayList<GSPoiItemEntity> newList = new ArrayList<>();
        // firstLat and firstLon start at 0, so the reference point is the first kept entity whose
        // latitude and longitude are not both 0. notEq becomes true once a later entity differs
        // from it.
        double firstLat = 0, firstLon = 0;
        boolean notEq = false;
        for (GSPoiItemEntity entity : this.activity.poiList) {
            if (entity.getLatLng() != null) {
                newList.add(entity);
                if (!notEq) {
                    if (firstLat == 0 && firstLon == 0) {
                        firstLat = entity.lat;
                        firstLon = entity.lon;
                    } else {
                        if (firstLat != entity.lat || firstLon != entity.lon) {
                            notEq = true;
                        }
                    }
                }
            }
        }
        // poiList now holds only entities with a position, so get(0).getLatLng() below is
        // non-null.
        this.activity.poiList = newList;
        // Two or more entities at different spots make the camera fit their bounds with 1 pixel of
        // padding, setting zoomState to 3. Several entities at one spot, or a single entity,
        // center the camera at zoom 14, setting zoomState to 2. An empty list leaves the camera
        // where it is.
        if (this.activity.poiList.size() > 1) {
            if (notEq) {
                LatLngBounds.Builder b = new LatLngBounds.Builder();
                for (GSPoiItemEntity entity : this.activity.poiList) {
                    if (entity.getLatLng() != null) {
                        b.include(entity.getLatLng());
                    }
                }
                this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 1));
                this.zoomState = 3;
            } else {
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.activity.poiList.get(0).getLatLng(), 14));
                this.zoomState = 2;
            }
        } else if (this.activity.poiList.size() == 1) {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.activity.poiList.get(0).getLatLng(), 14));
            this.zoomState = 2;
        }
        // Removes everything drawn on the map before the markers below are added.
        map.clear();
        // In detail mode, the first POI becomes selectedPoi. Its info window is shown only after
        // addMarkers has created its marker.
        if (this.activity.isDetail && this.activity.poiList.size() > 0) {
            selectedPoi = this.activity.poiList.get(0);
            addMarkers(this.activity.poiList);
            if (selectedPoi != null && selectedPoi.marker != null) {
                selectedPoi.marker.showInfoWindow();
            }
        }
        // In list mode, the POIs are appended, without a duplicate check, to the list for the
        // current mapType and then drawn. A mapType with no list gives null, and nothing is drawn.
        if (!this.activity.isDetail && this.activity.poiList.size() > 0) {
            ArrayList<GSPoiItemEntity> targetList = getListForCurrentType();
            if (targetList != null) {
                targetList.addAll(this.activity.poiList);
                addMarkers(targetList);
            }
        }

        // The user-location pin is added last without moving the camera, so the position chosen
        // above is kept. It is kept in the markers list.
        if (CTLocatManager.isLocationValid()) {
            addMarker(new String[]{String.valueOf(CTLocatManager.getLatitude()),
                    String.valueOf(CTLocatManager.getLongitude())},
                    R.drawable.ico_map_locate, "", false);
        }
    }

    /**
     * Maps activity.mapType to its entity list, and returns null for any type not listed.
     */
    private ArrayList<GSPoiItemEntity> getListForCurrentType() {
        ArrayList<GSPoiItemEntity> targetList = null;
        switch (this.activity.mapType) {
            case TRANSPORT:
                targetList = transportEntities;
                break;
            case SIGHT:
                targetList = sightEntities;
                break;
            case RESTAURANT:
                targetList = restaurantEntities;
                break;
            case HOTEL:
                targetList = hotelEntities;
                break;
            case SHOPPING:
                targetList = shoppingEntities;
                break;
            case FUNNY:
                targetList = funnyEntities;
                break;
        }
        return targetList;
    }

    private void removeMarkers(ArrayList<GSPoiItemEntity> targetEntities) {
        // A null list is ignored. The entities stay in the list with their marker set to null, so
        // addMarkers can draw them again later.
        if (targetEntities != null) {
            for (int i = 0; i < targetEntities.size(); i++) {
                GSPoiItemEntity entity = targetEntities.get(i);
                if (entity.marker != null) {
                    entity.marker.setVisible(false);
                    if (entity.marker.isInfoWindowShown()) {
                        entity.marker.hideInfoWindow();
                    }
                    entity.marker.destroy();
                    entity.marker = null;
                }
            }
        }
    }

    private void addMarkers(ArrayList<GSPoiItemEntity> targetEntities) {
        // Creates markers only for entities whose marker is null, so repeated calls add nothing
        // twice. Detail mode and multi-category list mode use detail marker options, and
        // single-category list mode uses point options. setObject stores each entity on its marker
        // so it can be read back from the marker.
        for (int i = 0; i < targetEntities.size(); i++) {
            GSPoiItemEntity entity = targetEntities.get(i);
            if (entity.marker == null) {
                if (this.activity.isDetail) {
                    MarkerOptions options = GSAMapMarkerFactory.getDetailMarkerOptions(this.activity, entity);
                    entity.marker = map.addMarker(options);
                    entity.marker.setObject(entity);
                } else {
                    if (!this.activity.hasMultipleCategories()) {
                        MarkerOptions options = GSAMapMarkerFactory.getPointMarkerOptions(this.activity, entity);
                        entity.marker = map.addMarker(options);
                        entity.marker.setObject(entity);
                    } else {
                        MarkerOptions options = GSAMapMarkerFactory.getDetailMarkerOptions(this.activity, entity);
                        entity.marker = map.addMarker(options);
                        entity.marker.setObject(entity);
                    }
                }
            }
        }

        for (Marker marker : markers) {
            marker.setVisible(false);
            marker.setVisible(true);
        }
    }
}
