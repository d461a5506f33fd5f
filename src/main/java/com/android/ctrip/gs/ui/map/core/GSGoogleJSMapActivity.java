/*
 * Shows points of interest on a map page running in a WebView and connects that page to native
 * code through a JavaScript bridge. onCreate reads the POI list and its flags from the "map_bean"
 * cache entry, sets up the category toggle buttons, and registers MapDataDAO under the name
 * "mapDAO". onResume then loads the HTML asset into the web view. Load and search callbacks from
 * the page are posted to MessageHandler, which runs the follow-up work: placing markers, fitting
 * the view or sending a server search. Native code drives the page through
 * loadUrl("javascript:...") calls, and the page reads marker data by index from visibleItems.
 */
package com.android.ctrip.gs.ui.map.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps2d.model.LatLng;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSHotelEntrance;
import com.android.ctrip.gs.ui.dest.poi.GSSortType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.map.GSMapEntrance;
import com.android.ctrip.gs.ui.map.helper.GSMapType;
import com.android.ctrip.gs.ui.map.helper.GSPoiItemEntity;
import com.android.ctrip.gs.ui.util.GSNavigationUtil;
import com.android.ctrip.gs.ui.widget.CtripWebView;

import ctrip.android.strategy.util.NetworkUtil2;

import gs.business.common.CacheBean;
import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.model.GSHomeModel;
import gs.business.model.GSModelDefines;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetMapItemOfV610RequestModel;
import gs.business.model.api.model.GetSightListForAPP620RequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Map screen activity that owns the web view, the category selection state and the per-category
 * POI lists that the bridge serves to the page.
 */
@SuppressWarnings({ "UnusedDeclaration", "deprecation" })
public class GSGoogleJSMapActivity extends GSBaseActivity implements View.OnClickListener {
    public static final String TAG = "GSGoogleJSMapActivity";
    
	// Message codes for MessageHandler: MSG_MAP_LOADED and MSG_MAP_LOAD_FAILED are sent by the
	// bridge, and MSG_SEARCH_MAP carries the search radius in kilometres as a Double in msg.obj.
	private static final int MSG_MAP_LOADED = 1;
    private static final int MSG_MAP_LOAD_FAILED = 2;
    private static final int MSG_RESERVED_3 = 3;
    private static final int MSG_SEARCH_MAP = 4;
    private static final int MSG_RESERVED_5 = 5;
    
    // Created in onCreate on the main thread before the bridge is registered. Bridge methods can
    // then post work to it instead of touching the UI from the web view's bridge thread.
    private GSGoogleJSMapActivity.MessageHandler messageHandler;

    // Resource type ids placed in ResourceTypeList for server searches, one per category button;
    // they are sent as they are.
    private static final long SORT_SIGHT_TYPE_ID = 11;
    private static final long SORT_RESTAURANT_TYPE_ID = 12;
    private static final long SORT_SHOPPING_TYPE_ID = 13;
    private static final long SORT_HOTEL_TYPE_ID = 14;
    private static final long SORT_FUNNY_TYPE_ID = 18;
    
    // Derived from poiType by GSMapType.parse in onCreate. It selects the entry category's list in
    // getCategoryList and the button that starts out selected.
    private GSMapType mapType;

    // Both come from the cache: traffic is shown in the traffic-info dialog and hides that entry
    // when empty, and address is passed to navigation as the destination text.
    private String address = "";
    private String traffic = "";

    private CtripWebView mapWebView;
    private ImageView sightButton;
    private ImageView restaurantButton;
    private Button mapRouteButton;
    private View trafficInfoLayout;
    private ImageView hotelButton;
    private ImageView shoppingButton;
    private ImageView funnyButton;

    // One flag per category button, flipped in onClick. The flags decide which lists getDataSize
    // exposes to the page and which type ids searchMapItems requests.
    private boolean sightSelected = false;
    private boolean restaurantSelected = false;
    private boolean hotelSelected = false;
    private boolean shoppingSelected = false;
    private boolean funnySelected = false;
    
    // POIs handed in through the cache. fitMapToPois frames the view on them, and openNavigation
    // uses element 0 as the destination.
    ArrayList<GSPoiItemEntity> poiList = new ArrayList<GSPoiItemEntity>();
    
    // Index space for every bridge getter: rebuilt by getDataSize, so an index is only meaningful
    // against the size that call last returned.
    private ArrayList<GSPoiItemEntity> visibleItems = new ArrayList<GSPoiItemEntity>();
    // Per-category result lists. Deselecting a category in updateCategory replaces the list with a
    // new empty one rather than clearing it in place.
    ArrayList<GSPoiItemEntity> sightItems = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> restaurantItems = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> shoppingItems = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> hotelItems = new ArrayList<GSPoiItemEntity>();
    ArrayList<GSPoiItemEntity> funnyItems = new ArrayList<GSPoiItemEntity>();
    // Appended by getDataSize regardless of any selection flag.
    private ArrayList<GSPoiItemEntity> transportItems = new ArrayList<GSPoiItemEntity>();

    // 地图详情页
    private LinearLayout pluginBottomLayout;
	// In detail mode, the first element of poiList; getDataSize appends it after all category
	// items so it is always shown.
	private GSPoiItemEntity detailEntity;
	public GSMapEntrance.EntranceType entranceType;
	private GSTTDPoiType poiType;
    boolean isDetail = false;
    // Sent with requestSightList and compared with the located district to decide whether the
    // location button is shown.
    public long districtId = 0L;

    // Rebuilt before each search; searchMapItems passes this same list object as the request's
    // ResourceTypeList.
    private ArrayList<Long> resourceTypeIds = new ArrayList<Long>();
    // Reset to 0 when a category is switched on and incremented just before each search, so the
    // first search after a toggle asks for page 1 and later ones ask for 2, 3 and so on.
    private long pageIndex = 0L;

    // Search origin for requestSightList; stays 0 when the cache has no value.
    private double lat = 0.0D;
    private double lon = 0.0D;


    // Reads the map HTML asset googleMap/DestGoogleMap.html line by line, putting "\r\n" before
    // every line, so a non-empty result starts with a line break. On any exception it logs and
    // returns whatever was collected so far, which may be empty.
    public String readMapHtmlFromAssets(String fileName) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("googleMap/DestGoogleMap.html"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                Result += "\r\n";
                Result += line;
            }
            inputReader.close();
            return Result;
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return Result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has set mapWebView, and reloads the page from
        // scratch with an empty base URL. Markers are placed again only when the bridge reports
        // onMapLoaded.
        String fileName = "file:///android_asset/googleMap/DestGoogleMap.html";
        String fileStr = readMapHtmlFromAssets(fileName);
        mapWebView.loadDataWithBaseURL("",fileStr,"text/html","utf-8","");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint({"ClickableViewAccessibility","SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageCode = "Map";
        try {
        	// Each cache key is read twice: once for the null check and once for the value. A
        	// missing key yields the default, and a value of the wrong type throws a
        	// ClassCastException, which the catch below absorbs.
        	ArrayList<GSPoiItemEntity> entities = (ArrayList<GSPoiItemEntity>) CacheBean.getValue("map_bean", "dataList");
        	if (entities != null && entities.size() > 0) {
        		poiList.addAll(entities);
        	}
        	isDetail = ((Boolean)CacheBean.getValue("map_bean", "isDetail")) == null ? false : (Boolean)CacheBean.getValue("map_bean", "isDetail");
        	address = ((String)CacheBean.getValue("map_bean", "address")) == null ? "" : (String)CacheBean.getValue("map_bean", "address");
        	traffic = ((String)CacheBean.getValue("map_bean", "traffic")) == null ? "" : (String)CacheBean.getValue("map_bean", "traffic");
        	districtId = ((Long)CacheBean.getValue("map_bean", "districtId")) == null ? 0L : (Long)CacheBean.getValue("map_bean", "districtId");
        	lat = ((Double)CacheBean.getValue("map_bean", "lat")) == null ? 0D : (Double)CacheBean.getValue("map_bean", "lat");
        	lon = ((Double)CacheBean.getValue("map_bean", "lon")) == null ? 0D : (Double)CacheBean.getValue("map_bean", "lon");
        	entranceType = ((GSMapEntrance.EntranceType)CacheBean.getValue("map_bean", "entranceType")) == null ? null : (GSMapEntrance.EntranceType)CacheBean.getValue("map_bean", "entranceType");
            poiType = ((GSTTDPoiType)CacheBean.getValue("map_bean", "poiType")) == null ? null : (GSTTDPoiType)CacheBean.getValue("map_bean", "poiType");
            mapType = GSMapType.parse(poiType);
        } catch (Exception e) {
            // After a failure, every field not yet read keeps its initial value, for example
            // isDetail false and districtId 0.
            Log.e(TAG, "入参错误", e);
        }
        
        // 设置contentView
        setContentView(R.layout.gs_map_oversea_layout);

        mapWebView = (CtripWebView)findViewById(R.id.oversea_map_container);
        sightButton = (ImageView)findViewById(R.id.mBtnSight);
        hotelButton = (ImageView)findViewById(R.id.mBtnHotel);
        funnyButton = (ImageView)findViewById(R.id.mBtnFunny);
        shoppingButton = (ImageView)findViewById(R.id.mBtnShopping);
        restaurantButton = (ImageView)findViewById(R.id.mBtnRestaurant);
        pluginBottomLayout = (LinearLayout)findViewById(R.id.mLayoutPluginBootom);
        mapRouteButton = (Button)findViewById(R.id.mBtnBootomPluginMapRoute);
        trafficInfoLayout = findViewById(R.id.mLayoutMapTrafficInfo);
        
        findViewById(R.id.mBtnBootomPluginTrafficInfo).setOnClickListener(this);
        hotelButton.setOnClickListener(this);
        funnyButton.setOnClickListener(this);
        sightButton.setOnClickListener(this);
        shoppingButton.setOnClickListener(this);
        restaurantButton.setOnClickListener(this);
        mapRouteButton.setOnClickListener(this);
        trafficInfoLayout.setOnClickListener(this);
        findViewById(R.id.mBtnBack).setOnClickListener(this);
        findViewById(R.id.mBtnLocation).setOnClickListener(this);

        // Must be created before addJavascriptInterface, since the bridge's load and search
        // methods post to it.
        messageHandler = new GSGoogleJSMapActivity.MessageHandler(this);
        
        mapWebView.getSettings().setJavaScriptEnabled(true);
        CtripWebView.setWebContentsDebuggingEnabled(GSModelDefines.debugMode);
        // 给网页提供交互的对象
        mapWebView.addJavascriptInterface(new MapDataDAO(), "mapDAO");
        // Without a poiType, the category setup and list seeding below are skipped, and
        // searchOnMap2 and MSG_SEARCH_MAP also do nothing.
        if (poiType != null) {
            mapWebView.setOnTouchListener(new MapTouchListener(this));
			if (poiList != null) {
				// Entries without a type inherit the page's mapType, because getItemName and
				// getMarkerIcon switch on it. In detail mode every entry becomes main, so it gets
				// the main icon and onInfoWindowClicked ignores it.
				for (GSPoiItemEntity detailDataEntity : poiList) {
					if (detailDataEntity.mapType == null) {
						detailDataEntity.mapType = mapType;
					}
					if (isDetail) {
						detailDataEntity.main = true;
					}
				}
			}
			// The location button shows only when both district ids are non-zero and equal. For
			// example, located 2 and page 2 shows it, while located 0 or page 0 hides it.
			long districtIdNow = CTLocatManager.getDistrictId();
			if (districtIdNow == 0 || districtId == 0 || districtIdNow != districtId) {
		    	findViewById(R.id.mBtnLocation).setVisibility(View.GONE);
			} else {
		    	findViewById(R.id.mBtnLocation).setVisibility(View.VISIBLE);
			}
			
			if (isDetail) {
		    	findViewById(R.id.mBtnLocation).setVisibility(View.GONE);
				if (poiList != null && poiList.size() > 0) {
		    		detailEntity = poiList.get(0);
		    		GSHomeModel currentDistrict = CTLocatManager.getCachedHomeModel();
		    		GSHomeModel currentDestination = null;
		            currentDestination = CTLocatManager.findHomeModelById(districtId);
		            // The route button is hidden when there is no cached home model, or when both
		            // models are known and differ in ismIsChina (one true, one false). An unknown
		            // destination with a known current district keeps it visible.
		            if (currentDistrict == null || 
		                    (currentDestination != null && currentDistrict.ismIsChina() != currentDestination.ismIsChina())) {
		                mapRouteButton.setVisibility(View.GONE);
		            } 
		    		if (GSStringHelper.isEmpty(traffic)) {
		    			trafficInfoLayout.setVisibility(View.GONE);
		    		}
		    		checkTaxiEntrance(findViewById(R.id.btn_map_taxi));
					((View)mapRouteButton.getParent()).setVisibility(View.VISIBLE);
					// The whole bottom bar is hidden once both the traffic entry and the route
					// button are gone.
					if (trafficInfoLayout.getVisibility() == View.GONE && mapRouteButton.getVisibility() == View.GONE) {
						pluginBottomLayout.setVisibility(View.GONE);
					}
				}
			} else {
				// In list mode the entry category's button shows its selected icon and its flag is
				// set. HOTEL and TRANSPORT have no case here, so those pages start with nothing
				// selected.
				switch (mapType) {
					case SIGHT:
						sightButton.setImageResource(R.drawable.gs_nmap_menu_sight_normal);
						sightSelected = true;
						break;
					case RESTAURANT:
						restaurantButton.setImageResource(R.drawable.gs_nmap_menu_restaurant_normal);
						restaurantSelected = true;
						break;
					case SHOPPING:
						shoppingButton.setImageResource(R.drawable.gs_nmap_menu_shopping_normal);
						shoppingSelected = true;
						break;
					case FUNNY:
						funnyButton.setImageResource(R.drawable.gs_nmap_menu_funny_normal);
						funnySelected = true;
						break;
				}
			}
			// Seeds the entry category's list with the passed POIs. getDataSize shows them only
			// while that category's flag is set, except TRANSPORT items, which are always shown.
			// In detail mode no flag is set, so only detailEntity appears until a category is
			// switched on.
			getCategoryList().addAll(poiList);
        }
    }
    
	// Returns the current list object of the category matching mapType. After updateCategory
	// replaces a list, later calls return the new one. A type with no case here gives null.
	private ArrayList<GSPoiItemEntity> getCategoryList() {
		ArrayList<GSPoiItemEntity> currentList = null;
		switch (mapType) {
			case SIGHT:
                currentList = sightItems;
				break;
			case RESTAURANT:
                currentList = restaurantItems;
				break;
			case SHOPPING:
                currentList = shoppingItems;
				break;
			case FUNNY:
                currentList = funnyItems;
				break;
			case HOTEL:
                currentList = hotelItems;
				break;
			case TRANSPORT:
				currentList = transportItems;
				break;
		}
		return currentList;
	}

    // Asks for the first page of 10 sights, sorted by rank descending, around the stored lat/lon
    // and district. The result goes to GoogleSightListCallback.
    final void requestSightList() {
        GetSightListForAPP620RequestModel requestModel = new GetSightListForAPP620RequestModel();
        requestModel.DistrictId = districtId;
        requestModel.Lat = lat;
        requestModel.Lng = lon;
        requestModel.PageIndex = 1;
        requestModel.Count = 10;
        requestModel.SortType = GSSortType.RankDesc.mSortTypeId;
        GSApiManager.getInstance().getSightListForApp620(requestModel, new GoogleSightListCallback(this, this));
    }

    // In list mode the flag of the page's own poiType is ignored, so the result is true only if
    // some other category is on. For example, a SIGHT page with only sight selected gives false.
    // Types without a case, and detail mode, count all five flags.
    public boolean hasSelectedCategory() {

        boolean hasSelected = false;
        if (!isDetail) {
            switch (poiType) {
                case SIGHT:
                    if (funnySelected || hotelSelected || restaurantSelected || shoppingSelected) {
                        hasSelected = true;
                    }
                    break;
                case RESTAURANT:
                    if (funnySelected || hotelSelected || shoppingSelected || sightSelected) {
                        hasSelected = true;
                    }
                    break;
                case SHOPPING:
                    if (funnySelected || hotelSelected || restaurantSelected || sightSelected) {
                        hasSelected = true;
                    }
                    break;
                case FUNNY:
                    if (hotelSelected || restaurantSelected || shoppingSelected || sightSelected) {
                        hasSelected = true;
                    }
                    break;
                default:
                    if (funnySelected || hotelSelected || restaurantSelected || shoppingSelected || sightSelected) {
                        hasSelected = true;
                    }
                    break;
            }
        } else {
            if (funnySelected || hotelSelected || restaurantSelected || shoppingSelected || sightSelected) {
                hasSelected = true;
            }
        }

        return hasSelected;
    }

    // Switching a category on resets the id list to that single id, resets paging and asks the
    // page to search, although searchMapItems later rebuilds the ids from all flags. Switching it
    // off empties that category's list and redraws, and getDataSize also drops it through the
    // flag.
    private void updateCategory(GSMapType mapType, boolean selected) {
        if (selected) {
            resourceTypeIds.clear();
            switch (mapType) {
	            case SIGHT:
		          	resourceTypeIds.add(SORT_SIGHT_TYPE_ID);
		          	break;
	            case RESTAURANT:
		          	resourceTypeIds.add(SORT_RESTAURANT_TYPE_ID);
		          	break;
	            case SHOPPING:
		          	resourceTypeIds.add(SORT_SHOPPING_TYPE_ID);
		          	break;
	            case FUNNY:
		          	resourceTypeIds.add(SORT_FUNNY_TYPE_ID);
		          	break;
	            case HOTEL:
		          	resourceTypeIds.add(SORT_HOTEL_TYPE_ID);
		          	break;
            }
            pageIndex = 0L;
            searchOnMap2();
        } else {
            switch (mapType) {
	            case SIGHT:
	            	sightItems = new ArrayList<GSPoiItemEntity>();
	            	break;
	            case RESTAURANT:
	            	restaurantItems = new ArrayList<GSPoiItemEntity>();
	            	break;
	            case SHOPPING:
	            	shoppingItems = new ArrayList<GSPoiItemEntity>();
	            	break;
	            case FUNNY:
	            	funnyItems = new ArrayList<GSPoiItemEntity>();
	            	break;
	            case HOTEL:
	            	hotelItems = new ArrayList<GSPoiItemEntity>();
	            	break;
            }
        	refreshMarkers();
        }
    }
    
	// POI搜索
    private void searchMapItems(GSGoogleJSMapActivity activity, double mapLength) {
		
		if (!NetworkUtil2.isNetworkAvailable()) {
		 	// 无网络连接时不进行搜索
		 	return;
		}
		
		// Ids are collected in a fixed order (sight, shopping, funny, restaurant, hotel), whatever
		// order the buttons were pressed in. With nothing selected the method returns before
		// paging advances.
		resourceTypeIds.clear();
		if (sightSelected) {
	      	resourceTypeIds.add(SORT_SIGHT_TYPE_ID);
		}
		if (shoppingSelected) {
		  	resourceTypeIds.add(SORT_SHOPPING_TYPE_ID);
		}
		if (funnySelected) {
		  	resourceTypeIds.add(SORT_FUNNY_TYPE_ID);
		}
		if (restaurantSelected) {
		  	resourceTypeIds.add(SORT_RESTAURANT_TYPE_ID);
		}
		if (hotelSelected) {
		  	resourceTypeIds.add(SORT_HOTEL_TYPE_ID);
		}
		if (resourceTypeIds.size() == 0) {
		 	return;
		}
		// Advanced only after both early returns have passed, so a skipped search does not use up
		// a page number.
		pageIndex ++;
		
		final LatLng center = activity.searchCenter;
		GetMapItemOfV610RequestModel requestModel = new GetMapItemOfV610RequestModel();
		requestModel.Lat = center.latitude;
		requestModel.Lon = center.longitude;
		requestModel.DistanceKiloMetre = mapLength;
		requestModel.ResourceTypeList = resourceTypeIds;
		requestModel.PageIndex = pageIndex;
		requestModel.PageCount = 10L;
		requestModel.RequestDataEnum = 0L;
		requestModel.ShowOwnCollection = false;
		requestModel.ShowTime = false;
		
		GSApiManager.getInstance().searchPoiOnMap(requestModel, new MapItemCallback(this, activity, activity, center));
    }
    
    // Appends each item of fresh that origin does not already contain, using equals. A duplicate
    // within fresh itself is added once, because its first copy is in origin by the time the
    // second is checked.
    void addAllUnique(ArrayList<GSPoiItemEntity> origin, ArrayList<GSPoiItemEntity> fresh) { 
        for (GSPoiItemEntity entity : fresh) {
            if (!origin.contains(entity)) {
                origin.add(entity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any handling.
        if (CheckDoubleClick.isDoubleClick()) {
			return;
		}
    	switch (v.getId()) {
    	case R.id.mBtnBack:
    		// Sends a synthetic back key-down event so the back button goes through the same
    		// onKeyDown handling as the hardware key.
    		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    		break;
    	case R.id.mBtnBootomPluginTrafficInfo:
    		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "交通信息", "", "");
    		GSDialogHelper.showTitledDialogCancelable(this, "交通信息", traffic, null, true);
    		break;
    	case R.id.mBtnBootomPluginMapRoute:
    		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "导览", "", "");
			requestLocation();
    		break;
    	case R.id.mBtnLocation:
    		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "定位", "", "");
            // With a valid cached location, the map is centered at once; otherwise a fresh
            // location request is started.
            if (CTLocatManager.isLocationValid()) {
                moveToLocation();
            } else {
    			requestLocation();
            }
            break;
        // Each category case flips its flag, swaps to the "normal" (selected) or "default"
        // (unselected) icon, logs an event only when switching on, and passes the new flag to
        // updateCategory.
        case R.id.mBtnSight:
            if (sightSelected) {
                sightSelected = false;
                sightButton.setImageResource(R.drawable.gs_nmap_menu_sight_default);
            } else {
                sightSelected = true;
                sightButton.setImageResource(R.drawable.gs_nmap_menu_sight_normal);
        		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边景点" : "周边景点", "", "");
            }
            updateCategory(GSMapType.SIGHT, sightSelected);
            break;
        case R.id.mBtnHotel:
            if (hotelSelected) {
                hotelSelected = false;
                hotelButton.setImageResource(R.drawable.gs_nmap_menu_hotel_default);
            } else {
                hotelSelected = true;
                hotelButton.setImageResource(R.drawable.gs_nmap_menu_hotel_normal);
        		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边酒店" : "周边酒店", "", "");
            }
            updateCategory(GSMapType.HOTEL, hotelSelected);
            break;
        case R.id.mBtnShopping:
            if (shoppingSelected) {
                shoppingSelected = false;
                shoppingButton.setImageResource(R.drawable.gs_nmap_menu_shopping_default);
            } else {
                shoppingSelected = true;
                shoppingButton.setImageResource(R.drawable.gs_nmap_menu_shopping_normal);
        		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边购物" : "周边购物", "", "");
            }
            updateCategory(GSMapType.SHOPPING, shoppingSelected);
            break;
        case R.id.mBtnFunny:
            if (funnySelected) {
                funnySelected = false;
                funnyButton.setImageResource(R.drawable.gs_nmap_menu_funny_default);
            } else {
                funnySelected = true;
                funnyButton.setImageResource(R.drawable.gs_nmap_menu_funny_normal);
        		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边玩乐" : "周边玩乐", "", "");
            }
            updateCategory(GSMapType.FUNNY, funnySelected);
            break;
        case R.id.mBtnRestaurant:
            if (restaurantSelected) {
                restaurantSelected = false;
                restaurantButton.setImageResource(R.drawable.gs_nmap_menu_restaurant_default);
            } else {
                restaurantSelected = true;
                restaurantButton.setImageResource(R.drawable.gs_nmap_menu_restaurant_normal);
        		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", isDetail ? "地图_周边餐馆" : "周边餐馆", "", "");
            }
            updateCategory(GSMapType.RESTAURANT, restaurantSelected);
            break;
        }
    }
    private void setMyLocationMarker(LatLng latLng) {
        if (mapWebView != null && latLng != null) {
        	// Coordinates are written into the JavaScript call with Java's default
        	// double-to-string form.
        	mapWebView.loadUrl("javascript:setMyLocation(" + latLng.latitude + "," + latLng.longitude + ")");
        }
    }
    // Clears the page's markers before adding them again.
    final void refreshMarkers() {
    	clearMarkers();
    	addMarkers();
    }
    private void addMarkerWithInfoWindow() { 
        if (mapWebView != null) {
        	mapWebView.loadUrl("javascript:addMarkerAndOpenInfoWindow()");
        }
    }
    final void addMarkers() { 
        if (mapWebView != null) {
            mapWebView.loadUrl("javascript:addMarker()");
        }
    }
    private void clearMarkers() { 
        if (mapWebView != null) {
            mapWebView.loadUrl("javascript:clearMarker()");
        }
    }
    // Arguments go in south-west then north-east corner order: (minLat, minLon, maxLat, maxLon).
    private void zoomToSpan2(double swLat, double swLon, double neLat, double neLon) {
	    if (mapWebView != null) {
	    	mapWebView.loadUrl("javascript:zoomToSpan(" + swLat + "," + swLon + "," + neLat + "," + neLon + ")");
	    }
    }
    final void searchOnMap2() {
    	// Does nothing when poiType is null, matching the guard on MSG_SEARCH_MAP.
    	if (mapWebView != null && poiType != null) {
    		mapWebView.loadUrl("javascript:searchOnMap()");
    	}
    }
    private void setMapCenterAndZoom2(LatLng latLng, int zoom) {
    	if (mapWebView != null) {
    		mapWebView.loadUrl("javascript:setMapCenterAndZoom(" + latLng.latitude +"," + latLng.longitude + "," + zoom + ")");
    	}
    }

    // Frames the view on poiList only, not on the category lists. The ±1024 starting bounds lie
    // outside any valid latitude or longitude, so the first point sets all four. For example,
    // (31.2, 121.4) and (31.3, 121.5) give zoomToSpan(31.2, 121.4, 31.3, 121.5).
    final void fitMapToPois() {
        if (poiList != null) {
            if (poiList.size() > 1) {
                double maxLatitude = -1024;
                double maxLongitude = -1024;
                double minLatitude = 1024;
                double minLongitude = 1024;
                for (int i = 0; i < poiList.size(); i++) {
                    GSPoiItemEntity data = poiList.get(i);
                    double iLatitude = data.lat;
                    double iLongitude = data.lon;
                    if (iLatitude > maxLatitude) {
                        maxLatitude = iLatitude;
                    }
                    if (iLatitude < minLatitude) {
                        minLatitude = iLatitude;
                    }
                    if (iLongitude > maxLongitude) {
                        maxLongitude = iLongitude;
                    }
                    if (iLongitude < minLongitude) {
                        minLongitude = iLongitude;
                    }
                }
                zoomToSpan2(minLatitude, minLongitude, maxLatitude, maxLongitude);
            } else if (poiList.size() == 1) {
                // 1个点，放到地图中心
                setMapCenterAndZoom2(poiList.get(0).getLatLng(), 17);
            } else {
                // 无点，显示默认区域
                setMapCenterAndZoom2(new LatLng(21.9, 110.1), 2);
            }
        }
    }

    private String getPoiTypeName() {
        return poiType.name();
    }

    // Centers on the last known coordinates from CTLocatManager at zoom 17 and places the
    // my-location marker there.
    final void moveToLocation() {
    	LatLng latLng = new LatLng(CTLocatManager.getLatitude(), CTLocatManager.getLongitude());
        if (latLng != null) {
            setMapCenterAndZoom2(latLng, 17);
            setMyLocationMarker(latLng);
        }
    }

    // Three outcomes: location unavailable shows a message; no network shows the no-network
    // dialog; otherwise a progress dialog is shown and passed, together with this activity, to
    // LocationCallback.
    final void requestLocation() {
        if (CTLocatManager.isLocationAvailable()) {
        	if (!NetworkUtil2.isNetworkAvailable()) {
        		GSDialogHelper.showNoNetworkDialog(this);
        	} else {
	            final GSProcessDialog dialog = GSProcessDialog.newInstanceWithCancelFlag(getString(R.string.location_loading), false);
	            dialog.showDialog(this, "tag_location_dialog");
	    		CTLocatManager.requestLocation(new LocationCallback(this, dialog));
        	}
        } else {
            GSDialogHelper.showMessage(this, getString(R.string.location_unable_content));
        }
    }
    
    
    // Navigates from the current location to the first POI. The same lat/lon go under both key
    // pairs of the bundle, and navigate takes the origin longitude before the latitude. With no
    // POIs it returns silently.
    final void openNavigation() {
    	if (poiList == null || poiList.size() == 0) {
    		return;
    	}
    	GSPoiItemEntity destinationData = poiList.get(0);
        Bundle navigationBundle = new Bundle();
        navigationBundle.putString("mGeoLatStr", String.valueOf(destinationData.lat));
        navigationBundle.putString("mGeoLongStr", String.valueOf(destinationData.lon));
        navigationBundle.putString("mGeoLatStr_google", String.valueOf(destinationData.lat));
        navigationBundle.putString("mGeoLongStr_google", String.valueOf(destinationData.lon));
        
        GSNavigationUtil
        	.getInstance(this)
        	.navigate(String.valueOf(CTLocatManager.getLongitude()), String.valueOf(CTLocatManager.getLatitude()), "当前位置", navigationBundle, address);
    }
    

    // Object exposed to the page as "mapDAO"; only methods marked @JavascriptInterface can be
    // called from script. The calls arrive on the web view's bridge thread, so the load and search
    // callbacks hand work to messageHandler.
    public final class MapDataDAO {
        
    	@JavascriptInterface
        public boolean isOpenZoomControl() {
            // True only on API level 10 and below.
            return Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1;
        }
        
        @JavascriptInterface
        public void onMapLoaded() {
            messageHandler.sendEmptyMessage(MSG_MAP_LOADED);
        }
        @JavascriptInterface
        public void onMapLoadFailed() {
            messageHandler.sendEmptyMessage(MSG_MAP_LOAD_FAILED);
        }

        /**
         * 获取数据大小
         */
        @JavascriptInterface
        public int getDataSize(){
            // Rebuilds the index space in the order sight, funny, hotel, shopping, restaurant,
            // then transport, and finally the detail entity. For example, 3 sights, 2 restaurants,
            // 1 transport item and a detail entity give 7, with the detail entity at index 6.
            visibleItems = new ArrayList<GSPoiItemEntity>();

            if (sightSelected) {
            	visibleItems.addAll(sightItems);
            }
            if (funnySelected) {
            	visibleItems.addAll(funnyItems);
            }
            if (hotelSelected) {
            	visibleItems.addAll(hotelItems);
            }
            if (shoppingSelected) {
            	visibleItems.addAll(shoppingItems);
            }
            if (restaurantSelected) {
            	visibleItems.addAll(restaurantItems);
            }
            visibleItems.addAll(transportItems);
            
            if (isDetail && detailEntity != null) {
                visibleItems.add(detailEntity);
            }
            return visibleItems.size();
        }

        /**
         * 获取数据的名称
         */
        @JavascriptInterface
        public String getItemName(int index){

            // Builds the info-window HTML: an anchor whose onclick passes the same index back to
            // onInfoWindowClicked, followed by the name and score line.
            StringBuffer sb = new StringBuffer();
            GSPoiItemEntity data = visibleItems.get(index);
            String scoreStr, levelAndScoreStr, plusLevelAndScoreStr, times;
            // A score whose text is "null" or "0.0" counts as unrated; 4.5 becomes "4.5分".
            String score = String.valueOf(data.commentScore);
            if (GSStringHelper.isEmpty(score) || "null".equals(score) || "0.0".equals(score)) {
            	scoreStr = "暂无评分";
        	} else {
            	scoreStr = score + "分";
            }
            times = null;
            // Only restaurants and hotels with a price get it appended, HTML-encoded. For example,
            // score 4.5 with price 300 gives "4.5分 | 300".
            switch (data.mapType) {
                case RESTAURANT:
                    times = (GSStringHelper.isEmpty(data.price)) ? null : TextUtils.htmlEncode(data.price);
                    break;
                case HOTEL:
                    times = (GSStringHelper.isEmpty(data.price)) ? null : TextUtils.htmlEncode(data.price);
                    break;
            }
            levelAndScoreStr = scoreStr;
            plusLevelAndScoreStr = levelAndScoreStr + (times == null ? "" : " | " + times);

            sb.append("<div>");
            sb.append("<a href=\"#\" onclick=\"window.mapDAO.onInfoWindowClicked(")
                .append(index)
                .append(")\">");
            // 名称来自接口数据，转义后再拼入HTML
            sb.append(TextUtils.htmlEncode(String.valueOf(data.name)))
                .append("<br/>")
                .append(plusLevelAndScoreStr)
                .append("</a>");
            sb.append("</div>");


            return sb.toString();
        }
        /**
         * 获取位置信息
         */
        @JavascriptInterface
        public double getItemLat(int index) {
            // The index refers to the list built by the last getDataSize call; an index outside it
            // throws.
            return visibleItems.get(index).lat;
        }
        @JavascriptInterface
        public double getItemLon(int index) {
            return visibleItems.get(index).lon;
        }
        @JavascriptInterface
        public String getMarkerIcon(int index) {
            // Picks an icon asset by type, by main flag, and by whether the item is collected
            // while the user is logged in. Hotels ignore main. Transport returns its main icon
            // only for main items, without the small-icon mapping. A null type or any other case
            // returns "".
            GSPoiItemEntity data = visibleItems.get(index);
            if (data.mapType != null) {
            	boolean isLogin = GSLoginManager.isLoggedIn();
                switch (data.mapType) {
                    case SIGHT:
                        if (data.main) { // 主POI(目的地本身)
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_star_sight.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_sight.png");
                            }
                        } else {
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_star_sight.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_sight.png");
                            }
                        }
                    case RESTAURANT:
                        if (data.main) { // 主POI(目的地本身)
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_star_restaurant.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_restaurant.png");
                            }
                        } else {
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_star_restaurant.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_restaurant.png");
                            }
                        }
                    case SHOPPING:
                        if (data.main) { // 主POI(目的地本身)
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_star_shopping.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_shopping.png");
                            }
                        } else {
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_star_shopping.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_shopping.png");
                            }
                        }
                    case FUNNY:
                        if (data.main) { // 主POI(目的地本身)
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_star_funny.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_funny.png");
                            }
                        } else {
                            if (data.collected && isLogin) {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_star_funny.png");
                            } else {
                            	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_funny.png");
                            }
                        }
                    case HOTEL:
                        if (data.collected && isLogin) {
                        	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_star_hotel.png");
                        } else {
                        	return toSmallIcon("file:///android_asset/googleMap/icons/gs_nmap_marker_point_hotel.png");
                        }
                    case TRANSPORT:
                        if (data.main) {
                            if (data.collected && isLogin) {
                            	return "file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_transport.png";
                            } else {
                            	return "file:///android_asset/googleMap/icons/gs_nmap_marker_point_main_transport.png";
                            }
                        }
                        break;
                }
            }
			return "";
        }
        
        @JavascriptInterface
        public void onStarMarkerClicked() {
        }

        @JavascriptInterface
        public void onMarkerClicked(int index) {
            // Only logs an analytics event; the index is not used.
            GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "附近旅行地水滴点", "", "");
        }
        
        @JavascriptInterface
        public void onInfoWindowClicked(int index) {
            // Main items do nothing. A hotel opens hotel detail, with inChina > 0 as its flag; any
            // other item opens the POI detail page with its type, name and resource id.
            GSPoiItemEntity data = visibleItems.get(index);
            if (!data.main) {
        		GSCommonUtil.trackEventWithParams(isDetail ? "Map_Detail" : "Map_List", "点击旅行地卡片去详情页", "", "");
                if (GSMapType.HOTEL.equals(data.mapType)) {
                    GSHotelEntrance.openHotelDetail(GSGoogleJSMapActivity.this, data.resourceId, data.inChina > 0L);
                } else {
                    GSPOIDetailFragment.openPoiDetail(GSGoogleJSMapActivity.this, data.getPoiType().poiType, data.name, data.resourceId);
                }
            }
        }
        @JavascriptInterface
        public void onMapZoomChanged(int zoom) {
        }
        @JavascriptInterface
        public void onMapCenterChanged(double latitude, double longitude) {
        }
        @JavascriptInterface
        public void searchOnScreenMapBy(double latitude, double longitude, double r) {
            // The center is stored in the field before the message is posted, and the radius is
            // divided by 1000 and later sent as DistanceKiloMetre; for example, 3000 becomes 3.0.
            // A second call before handling replaces the center, but each message keeps its own
            // radius.
            searchCenter = new LatLng(latitude, longitude);
            messageHandler.obtainMessage(MSG_SEARCH_MAP, r / 1000).sendToTarget();
        }
    }
    
    // Written from the bridge thread in searchOnScreenMapBy and read on the main thread by
    // searchMapItems.
    LatLng searchCenter;
    boolean pendingFlag;
    // Cancelled and cleared in onDestroy when set.
    Timer timer;
    float touchX;
    float touchY;
    
    // Static, holding the activity only through a WeakReference, so queued messages do not keep
    // the destroyed activity reachable.
    private static class MessageHandler extends Handler {
        WeakReference<GSGoogleJSMapActivity> activityRef;
        
        MessageHandler(GSGoogleJSMapActivity activity) {
            activityRef = new WeakReference<GSGoogleJSMapActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GSGoogleJSMapActivity theActivity = activityRef.get();
            switch (msg.what) {
                // Runs a server search only for pages with a poiType; msg.obj is the radius in
                // kilometres.
                case MSG_SEARCH_MAP:
                    if (theActivity.poiType != null) {
                        double viewLength = (Double) msg.obj;
                        theActivity.searchMapItems(theActivity, viewLength);
                    }
                    break;
                case MSG_MAP_LOADED:
                    // Travel-guide entrances fetch a sight list instead of drawing the passed
                    // POIs. Otherwise detail mode adds markers with an open info window, list mode
                    // adds plain markers, and both then fit the view to poiList.
                    if (GSMapEntrance.EntranceType.TRAVEL_BEFORE.equals(theActivity.entranceType)
                            || GSMapEntrance.EntranceType.TRAVEL_UNDERWAY.equals(theActivity.entranceType)) { // 从旅途攻略过来的
                        theActivity.requestSightList();
                    } else {
                        if (theActivity.isDetail) {
                            theActivity.addMarkerWithInfoWindow();
                        } else {
                            theActivity.addMarkers();
                        }
                        theActivity.fitMapToPois();
                    }
                    break;
                case MSG_MAP_LOAD_FAILED:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        // Removed after super.onDestroy so a later map screen does not read stale values from the
        // "map_bean" entry in onCreate.
        CacheBean.remove("map_bean");
    }

    private static String toSmallIcon(String str) {
    	// On device level 3 or lower, maps to the small asset. For example,
    	// ".../icons/gs_nmap_marker_point_sight.png" becomes
    	// ".../icons/small/gs_nmap_marker_point_sight_small.png".
    	return GSDeviceHelper.getDeviceLevel() <= 3 ? str.replace("icons/", "icons/small/").replace(".png", "_small.png") : str;
    }

    private void checkTaxiEntrance(View taxiButton) {
    	if (CTLocatManager.getCachedAddress() != null && CTLocatManager.getCachedAddress().detail == null) {
    	}
    }
}
