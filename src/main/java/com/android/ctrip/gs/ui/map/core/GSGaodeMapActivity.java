/*
 * Shows a map of points of interest whose inputs are read from the "map_bean" cache group when the
 * screen is created, and that group is removed again in onDestroy. onCreate binds the buttons and
 * then calls loadCacheData. loadCacheData fills poiList, sets up the bottom plugins, the location
 * button and the preselected category, tags each POI, creates mapHelper and, for trip entrances,
 * requests sights. SightListCallback appends those sights to poiList and notifies mapHelper.
 * Category buttons toggle 0/1 flags that go to mapHelper.setCategory. The location and route
 * buttons go through requestLocation, whose LocateCallback either navigates to the first POI or
 * marks the user's position.
 */
package com.android.ctrip.gs.ui.map.core;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSSortType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.map.GSMapEntrance;
import com.android.ctrip.gs.ui.map.helper.GSAMapHelper;
import com.android.ctrip.gs.ui.map.helper.GSMapType;
import com.android.ctrip.gs.ui.map.helper.GSPoiItemEntity;
import com.android.ctrip.gs.ui.util.GSNavigationUtil;

import ctrip.android.strategy.util.NetworkUtil2;

import gs.business.common.CacheBean;
import gs.business.common.GSCommonUtil;
import gs.business.model.GSHomeModel;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetSightListForAPP620RequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.util.ArrayList;

/**
 * POI（景点、附近餐馆、购物、酒店、娱乐等等）地图界面。
 */
public class GSGaodeMapActivity extends GSBaseActivity implements View.OnClickListener {


    /**
     * Log tag for the error raised while reading the cached inputs.
     */
    public static final String TAG = "PoiListGaodeMapActivity";


    private ImageView mBtnBack;
    private ImageView sightButton;
    private ImageView restaurantButton;
    private ImageView hotelButton;
    private ImageView shoppingButton;
    private ImageView funnyButton;
    private ImageView locationButton;

    /** 存储POI列表 */
    public ArrayList<GSPoiItemEntity> poiList = new ArrayList<GSPoiItemEntity>();
    /** 地图底部的插件栏 */
    private LinearLayout bottomPluginLayout;
    /** 路线按钮 */
    private Button routeButton;
    /**
     * Panel that is hidden when the cached traffic text is empty; its visibility, together with
     * routeButton's, decides whether the bottom bar is shown.
     */
    private View mLayoutMapTrafficInfo;


    /**
     * Read from the cache; it decides mapType and, outside detail mode, which category starts
     * selected.
     */
    public GSTTDPoiType poiType;
    /**
     * Parsed from poiType and copied onto every POI that has no map type of its own.
     */
    public GSMapType mapType;
    private String address = "";
    /**
     * Text shown in the traffic dialog; an empty value hides the traffic panel.
     */
    private String traffic = "";
    /**
     * When this stays null after loading, no further setup runs and mapHelper is never created.
     */
    public GSMapEntrance.EntranceType entranceType;
    /**
     * Each category flag is 0 or 1. The flags are summed by hasMultipleCategories and
     * hasNoCategory, so no other values may be stored.
     */
    public int sightSelected = 0;
    public int restaurantSelected = 0;
    public int hotelSelected = 0;
    public int shoppingSelected = 0;
    public int funnySelected = 0;
    /**
     * True when the map shows a single POI's detail. It selects the bottom-plugin setup, marks
     * POIs as main and makes a successful location navigate to the first POI. It also picks
     * "Map_Detail" over "Map_List" as the tracking page.
     */
    public boolean isDetail = false;
    /**
     * 0 means unknown. It is compared with the user's district for the location button, used to
     * look up the target home model, and sent in the sight request.
     */
    public long districtId = 0;
    public ArrayList<Long> districtIds = new ArrayList<Long>();
    public long lastRequestTime = 0;
    /**
     * Default to 0.0 when absent from the cache; sent as Lat and Lng in the sight request.
     */
    private double lat = 0.0;
    private double lon = 0.0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.PageCode = "Map";
        setContentView(R.layout.gs_map_gaode_layout);

        mBtnBack = (ImageView) findViewById(R.id.mBtnBack);
        locationButton = (ImageView) findViewById(R.id.mBtnLocation);
        sightButton = (ImageView) findViewById(R.id.mBtnSight);
        hotelButton = (ImageView) findViewById(R.id.mBtnHotel);
        funnyButton = (ImageView) findViewById(R.id.mBtnFunny);
        shoppingButton = (ImageView) findViewById(R.id.mBtnShopping);
        restaurantButton = (ImageView) findViewById(R.id.mBtnRestaurant);

        bottomPluginLayout = (LinearLayout) findViewById(R.id.mLayoutPluginBootom);
        routeButton = (Button) findViewById(R.id.mBtnBootomPluginMapRoute);
        mLayoutMapTrafficInfo = findViewById(R.id.mLayoutMapTrafficInfo);

        // The traffic-info button is not kept in a field, because only its click is needed.
        findViewById(R.id.mBtnBootomPluginTrafficInfo).setOnClickListener(this);
        routeButton.setOnClickListener(this);
        restaurantButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        shoppingButton.setOnClickListener(this);
        sightButton.setOnClickListener(this);
        hotelButton.setOnClickListener(this);
        funnyButton.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        // Must run after every view above is found, because loading changes their visibility and
        // images.
        loadCacheData();
    }

    /**
     * 从CacheBean中获取数据
     */
    @SuppressWarnings("unchecked")
    public void loadCacheData() {
        // All reads share one try block, so a wrongly typed value stops the reading at that point.
        // For example, a non-Long districtId leaves lat, lon, entranceType and poiType at their
        // defaults, and the null entranceType then skips all setup below.
        try {
            ArrayList<GSPoiItemEntity> dataList =
                       (ArrayList<GSPoiItemEntity>) CacheBean.getValue("map_bean", "dataList");
            if (dataList != null && dataList.size() > 0) {
                // Appends rather than replaces; the list is empty when the activity is created.
                poiList.addAll(dataList);
            }
            // Each key is read twice: once for the null check and once for the cast.
            isDetail = CacheBean.getValue("map_bean", "isDetail") == null ? false : (Boolean) CacheBean.getValue("map_bean", "isDetail");
            address = (String) CacheBean.getValue("map_bean", "address") == null ? "" : (String) CacheBean.getValue("map_bean", "address");
            traffic = (String) CacheBean.getValue("map_bean", "traffic") == null ? "" : (String) CacheBean.getValue("map_bean", "traffic");
            districtId = CacheBean.getValue("map_bean", "districtId") == null ? 0 : (Long) CacheBean.getValue("map_bean", "districtId");
            lat = CacheBean.getValue("map_bean", "lat") == null ? 0 : (Double) CacheBean.getValue("map_bean", "lat");
            lon = CacheBean.getValue("map_bean", "lon") == null ? 0 : (Double) CacheBean.getValue("map_bean", "lon");

            entranceType = CacheBean.getValue("map_bean", "entranceType") == null ? null : (GSMapEntrance.EntranceType) CacheBean.getValue("map_bean", "entranceType");
            poiType = CacheBean.getValue("map_bean", "poiType") == null ? null : (GSTTDPoiType) CacheBean.getValue("map_bean", "poiType");
            mapType = GSMapType.parse(poiType);
        } catch (Exception e) {
            Log.e(TAG, "入参错误", e);
        }

        // Without an entrance type nothing else is configured, so mapHelper stays null.
        if (entranceType != null) {
            if (isDetail) {

                // Plugin visibility is adjusted only when at least one POI exists; otherwise the
                // layout's own visibility stands.
                if (poiList != null && poiList.size() > 0) {

                    try {
                        /*
                         * 判断用户当前所在地和目的地是否同在国内或同在国外：
                         * 相同则显示routeButton；否则隐藏。
                         */
                        GSHomeModel currentHomeModel = CTLocatManager.getCachedHomeModel();
                        GSHomeModel tagHomeModel = CTLocatManager.findHomeModelById(districtId);
                        // Route is hidden when either home model is unknown or only one of them is
                        // in China. For example, a user in a domestic city viewing a POI abroad
                        // gets no route button.
                        if (currentHomeModel == null || tagHomeModel == null || currentHomeModel.ismIsChina() != tagHomeModel.ismIsChina()) {
                            routeButton.setVisibility(View.GONE);
                        }

                        if (GSStringHelper.isEmpty(traffic)) {
                            mLayoutMapTrafficInfo.setVisibility(View.GONE);
                        }

                        checkTaxiView(findViewById(R.id.btn_map_taxi));

                        // The whole bottom bar disappears only when both the traffic panel and the
                        // route button are gone.
                        if (mLayoutMapTrafficInfo.getVisibility() == View.GONE && routeButton.getVisibility() == View.GONE) {
                            bottomPluginLayout.setVisibility(View.GONE);
                        } else {
                            bottomPluginLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Outside detail mode, the category matching poiType starts selected: its flag
                // becomes 1 and it shows the "normal" (selected) icon. HOTEL and any other type
                // fall to default, so nothing is preselected for them.
                switch (poiType) {
                    case SIGHT:
                        sightButton.setImageResource(R.drawable.gs_nmap_menu_sight_normal);
                        sightSelected = 1;
                        break;
                    case RESTAURANT:
                        restaurantButton.setImageResource(R.drawable.gs_nmap_menu_restaurant_normal);
                        restaurantSelected = 1;
                        break;
                    case SHOPPING:
                        shoppingButton.setImageResource(R.drawable.gs_nmap_menu_shopping_normal);
                        shoppingSelected = 1;
                        break;
                    case FUNNY:
                        funnyButton.setImageResource(R.drawable.gs_nmap_menu_funny_normal);
                        funnySelected = 1;
                        break;
                    default:
                        break;
                }
            }

        /*
           * 根据用户当前的位置来判断是否显示“当前位置”按钮，不需要去请求服务端去判断。
           */
            long myDistricitId = CTLocatManager.getDistrictId();
            // A 0 on either side counts as unknown, so two unknown districts never show the
            // button.
            if (myDistricitId != 0 && districtId != 0 && myDistricitId == districtId) {
                locationButton.setVisibility(View.VISIBLE);
            } else {
                locationButton.setVisibility(View.GONE);
            }

            if (poiList != null) {
                for (GSPoiItemEntity poiItemEntity : poiList) {
                    // A POI keeps its own map type; only missing ones get this screen's type, and
                    // in detail mode every POI is marked main.
                    if (poiItemEntity.mapType == null) {
                        poiItemEntity.mapType = mapType;
                    }
                    if (isDetail) {
                        poiItemEntity.main = true;
                    }
                }
            }
            // Created only after the cached POIs have their map type and main flag.
            mapHelper = new GSAMapHelper(this);
            // Only the TRAVEL_BEFORE and TRAVEL_UNDERWAY entrances fetch sights. This must follow
            // the helper's creation, because SightListCallback calls mapHelper.onDataChanged on
            // success.
            if (GSMapEntrance.EntranceType.TRAVEL_BEFORE.equals(entranceType) || GSMapEntrance.EntranceType.TRAVEL_UNDERWAY.equals(entranceType)) {
                requestSightList();
            }
        }
    }

    public static final long ZOOM_LEVEL_14 = 14L;
    public static final long ZOOM_LEVEL_12 = 12L;
    public static final long ZOOM_LEVEL_18 = 18L;
    public static final long ZOOM_LEVEL_13 = 13L;
    public static final long ZOOM_LEVEL_11 = 11L;

    /*
       * 获取景点列表
       */
    final void requestSightList() {
        // Asks for the first page of 10 sights, ranked descending, for the cached district and
        // coordinates. Results are appended by SightListCallback, and an error offers a retry
        // through SightRetryListener, which calls this method again.
        GetSightListForAPP620RequestModel requestModel = new GetSightListForAPP620RequestModel();
        requestModel.DistrictId = districtId;
        requestModel.Lat = lat;
        requestModel.Lng = lon;
        requestModel.PageIndex = 1;
        requestModel.Count = 10;
        requestModel.SortType = GSSortType.RankDesc.mSortTypeId;

        // The activity is passed both as the callback's owner and as its Context.
        GSApiManager.getInstance().getSightListForApp620(requestModel, new SightListCallback(this, this));
    }

    /**
     * GSAMapHelper负责地图相关业务
     */
    public GSAMapHelper mapHelper;

    @Override
    public void onClick(View v) {
        // A click reported as a double click by CheckDoubleClick is dropped entirely.
        if (!CheckDoubleClick.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.mBtnBack:
                    // Simulates a back-key press, so the back button behaves like the hardware
                    // back key.
                    onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    break;
                case R.id.mBtnSight:
                    // Every category uses the same toggle. The "default" icon means off and
                    // "normal" means on. A tracking event is sent only when turning a category on,
                    // and mapHelper receives the new state either way.
                    if (sightSelected == 1) {
                        sightSelected = 0;
                        sightButton.setImageResource(R.drawable.gs_nmap_menu_sight_default);
                    } else {
                        sightSelected = 1;
                        sightButton.setImageResource(R.drawable.gs_nmap_menu_sight_normal);
                        GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边景点" : "周边景点", "", "");
                    }
                    // Requires mapHelper, which exists only when an entrance type was cached.
                    mapHelper.setCategory(GSMapType.SIGHT, sightSelected == 1);
                    break;
                case R.id.mBtnRestaurant:
                    if (restaurantSelected == 1) {
                        restaurantSelected = 0;
                        restaurantButton.setImageResource(R.drawable.gs_nmap_menu_restaurant_default);
                    } else {
                        restaurantSelected = 1;
                        restaurantButton.setImageResource(R.drawable.gs_nmap_menu_restaurant_normal);
                        GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边餐馆" : "周边餐馆", "", "");
                    }
                    mapHelper.setCategory(GSMapType.RESTAURANT, restaurantSelected == 1);
                    break;
                case R.id.mBtnShopping:
                    if (shoppingSelected == 1) {
                        shoppingSelected = 0;
                        shoppingButton.setImageResource(R.drawable.gs_nmap_menu_shopping_default);
                    } else {
                        shoppingSelected = 1;
                        shoppingButton.setImageResource(R.drawable.gs_nmap_menu_shopping_normal);
                        GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边购物" : "周边购物", "", "");
                    }
                    mapHelper.setCategory(GSMapType.SHOPPING, shoppingSelected == 1);
                    break;
                case R.id.mBtnHotel:
                    if (hotelSelected == 1) {
                        hotelSelected = 0;
                        hotelButton.setImageResource(R.drawable.gs_nmap_menu_hotel_default);
                    } else {
                        hotelSelected = 1;
                        hotelButton.setImageResource(R.drawable.gs_nmap_menu_hotel_normal);
                        GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边酒店" : "周边酒店", "", "");
                    }
                    mapHelper.setCategory(GSMapType.HOTEL, hotelSelected == 1);
                    break;
                case R.id.mBtnFunny:
                    if (funnySelected == 1) {
                        funnySelected = 0;
                        funnyButton.setImageResource(R.drawable.gs_nmap_menu_funny_default);
                    } else {
                        funnySelected = 1;
                        funnyButton.setImageResource(R.drawable.gs_nmap_menu_funny_normal);
                        GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边玩乐" : "周边玩乐", "", "");
                    }
                    mapHelper.setCategory(GSMapType.FUNNY, funnySelected == 1);
                    break;
                case R.id.mBtnLocation:
                    GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "定位", "", "");
                    // With a valid cached location the marker is placed at once. Otherwise a fresh
                    // location is requested, and its success shows the marker outside detail mode
                    // or navigates in detail mode.
                    if (CTLocatManager.isLocationValid()) {
                        showCurrentLocation();
                    } else {
                        requestLocation();
                    }
                    break;
                case R.id.mBtnBootomPluginTrafficInfo:
                    GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "交通信息", "", "");
                    // Shows the cached traffic text in a dialog the user can cancel.
                    GSDialogHelper.showTitledDialogCancelable(this, "交通信息", traffic, null, true);
                    break;

                case R.id.mBtnBootomPluginMapRoute:
                    GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "导览", "", "");
                    // Route always asks for a fresh location. LocateCallback then navigates to the
                    // first POI only in detail mode; otherwise it shows the current location.
                    requestLocation();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapHelper is null when no entrance type was cached. The cache group is cleared
        // afterwards either way, so the next map screen must receive fresh inputs.
        if (mapHelper != null) {
            mapHelper.stopRefresh();
        }
        // 删除缓存的地图数据
        CacheBean.remove("map_bean");
    }

    private void checkTaxiView(View v) {
        if (CTLocatManager.getCachedAddress() == null) {
            return;
        }
        if (CTLocatManager.getCachedAddress().geoInfo == null) {

        }
    }

    /**
     * 请求用户当前位置
     */
    final void requestLocation() {
        // There are three outcomes: location service unavailable gives a message, no network gives
        // the no-network dialog, and otherwise a progress dialog is shown while locating runs
        // asynchronously.
        if (CTLocatManager.isLocationAvailable()) {// 判断定位是否可用
            if (!NetworkUtil2.isNetworkAvailable()) {
                GSDialogHelper.showNoNetworkDialog(this);
            } else {

                GSProcessDialog processDialog = GSProcessDialog.newInstance(getString(R.string.location_loading));
                // isMapBusy looks for this tag; the dialog stays up until LocateCallback dismisses
                // it.
                processDialog.showDialog(this, "tag_location_dialog");
                CTLocatManager.requestLocation(new LocateCallback(this, processDialog));
            }
        } else {
            GSDialogHelper.showMessage(this, getString(R.string.location_unable_content));
        }
    }

    /**
     * 展示用户的当前位置
     */
    final void showCurrentLocation() {

        // Latitude comes first, then longitude, both as strings read from the cached location.
        String latlon[] = new String[] {
                String.valueOf(CTLocatManager.getLatitude()), String.valueOf(CTLocatManager.getLongitude())
        };

        // Places the marker from the cached location without requesting a new fix.
        mapHelper.addMarker(latlon, R.drawable.ico_map_locate, "我的位置", true);
    }

    /**
     * Busy while the location request's dialog is up; camera moves then reload nothing.
     */
    public boolean isMapBusy() {
        // The location dialog is found by the same tag that requestLocation uses.
        return getSupportFragmentManager().findFragmentByTag("tag_location_dialog") != null;
    }

    /**
     * Opened on a list of POIs (search or list results) rather than one POI or a destination.
     */
    public boolean isFromSearch() {
        return entranceType == GSMapEntrance.EntranceType.MULTI_POI;
    }

    /**
     * 是否有多个种类被选中
     */
    public boolean hasMultipleCategories() {
        // Because each flag is 0 or 1, the sum counts the selected categories. For example, sight,
        // restaurant and hotel on gives 3, which is more than 1, so the result is true.
        return (funnySelected + hotelSelected + restaurantSelected
                + shoppingSelected + sightSelected) > 1;
    }

    /**
     * 是否没有选中任何类别
     */
    public boolean hasNoCategory() {
        // True only when every flag is 0, e.g. after each selected category has been toggled off.
        return (funnySelected + hotelSelected + restaurantSelected
                + shoppingSelected + sightSelected) == 0;
    }

    /**
     * 导航到poiList中的第一个POI
     */
    final void navigateToFirstPoi() {
        // Does nothing when there are no POIs.
        if (poiList != null && poiList.size() != 0) {
            GSPoiItemEntity poiItemEntity = poiList.get(0);
            Bundle bundle = new Bundle();
            // The same POI coordinates are stored under both key pairs.
            bundle.putString("mGeoLatStr", String.valueOf(poiItemEntity.lat));
            bundle.putString("mGeoLongStr", String.valueOf(poiItemEntity.lon));
            bundle.putString("mGeoLatStr_google",
                    String.valueOf(poiItemEntity.lat));
            bundle.putString("mGeoLongStr_google",
                    String.valueOf(poiItemEntity.lon));

            // The current position is passed longitude first, then latitude, the reverse of
            // showCurrentLocation's array. The cached address goes along with the POI bundle.
            GSNavigationUtil.getInstance(this)
                              .navigate(String.valueOf(CTLocatManager.getLongitude()),
                                      String.valueOf(CTLocatManager.getLatitude()),
                                      "当前位置",
                                      bundle,
                                      address);
        }
    }




}
