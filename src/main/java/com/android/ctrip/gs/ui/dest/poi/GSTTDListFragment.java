package com.android.ctrip.gs.ui.dest.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;
import com.android.ctrip.gs.ui.map.helper.GSPoiItemEntity;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetDistrictGoodsInfoV6ResponseModel;
import gs.business.model.api.model.GetEntertainmentListForAPP620ResponseModel;
import gs.business.model.api.model.GetRestaurantListResponseModel;
import gs.business.model.api.model.GetSearchShopListResponseModel;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.model.api.model.GetSpecialFoodPageViewModelResponseModel;
import gs.business.model.api.model.GetSuggestDistrictListResponseModel;
import gs.business.utils.CTLocatManager;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pull-to-refresh list of one kind of place, chosen by the poi type in the fragment
 * arguments, with optional distance and sort filters. onCreate reads the page parameter, poi type,
 * entry channel and district id from the arguments, then sets the page code. onCreateView picks an
 * adapter for the type and decides whether the filter bar is shown. It then writes location,
 * distance and sort into the page parameter and builds the filter labels and their click
 * listeners. loadData sends one request chosen by type, with a new callback object that holds this
 * fragment. The shared pageParameter carries page index, location, distance and sort between the
 * listeners, the callbacks and the requests. buildPoiItems turns the loaded rows into map
 * entities.
 */
public class GSTTDListFragment extends GSBaseFragment {
	
	PullToRefreshListView listView;
	CompatArrayAdapter<GSTTDModel> adapter;
	GSTTDPageParameterModel pageParameter;
	GSTTDPoiType poiType;
	long districtId;
	LinearLayout filterLayout;
	LinearLayout distanceLayout;
	ImageView distanceIcon;
	LinearLayout sortLayout;
	TextView distanceText;
	TextView sortText;
	ImageView sortIcon;
	int totalCount;
	GSFrameLayout4Loading loadingLayout;
	boolean isRefreshing;
	GSFromChannel fromChannel;
	/**
	 * Static, so one callback is shared by every instance of this fragment; setMapCallback
	 * replaces it for all of them.
	 */
	static TTDMapCallback mapCallback;

	ArrayList<String> distanceLabels = new ArrayList<String>();
	/**
	 * Distance options in kilometres, where 0 means all range. Positions line up with
	 * distanceLabels and distanceIndex.
	 */
	static int[] distanceValues = {0, 30, 10, 5, 1};
	ArrayList<String> sortLabels = new ArrayList<String>();
	/**
	 * Sort ids for every type except restaurants, taken from GSSortType; positions line up with
	 * sortLabels and sortIndex.
	 */
	static int[] sortTypeIds = {GSSortType.RankDesc.mSortTypeId, GSSortType.DistanceAsc.mSortTypeId};
	// 餐厅的排序索引不同
	static int[] restaurantSortTypeIds = {0, 1};
	int distanceIndex = 0;
	int sortIndex = 0;
	int page = 1;
	/**
	 * Built with this fragment as soon as the fragment is created.
	 */
	AdapterView.OnItemClickListener itemClickListener = new PoiItemClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gs_ttdlist_fragment, container, false);
		listView = (PullToRefreshListView)view.findViewById(R.id.ttd_list);
		loadingLayout = (GSFrameLayout4Loading)view.findViewById(R.id.ttd_list_loadinglayout);
		filterLayout = (LinearLayout)view.findViewById(R.id.filter_layout);
		distanceLayout = (LinearLayout)view.findViewById(R.id.distance_lt);
		sortLayout = (LinearLayout)view.findViewById(R.id.sort_lt);
		distanceText = (TextView)view.findViewById(R.id.distance_tv);
		distanceIcon = (ImageView)view.findViewById(R.id.distance_iv);
		sortText = (TextView)view.findViewById(R.id.sort_tv);
		sortIcon = (ImageView)view.findViewById(R.id.sort_iv);
		// Food and goods share the simple adapter, and sight and entertainment share the sight
		// adapter. Every other type, including restaurant and shopping, uses GSTTDAdapter.
		if(poiType == GSTTDPoiType.FOOD) {
			adapter = new GSSampleListAdapter(getActivity());
		} else if(poiType == GSTTDPoiType.GOODS) {
			adapter = new GSSampleListAdapter(getActivity());
		} else if(poiType == GSTTDPoiType.DESTINATION) {
			adapter = new GSDestinationListAdapter(getActivity());
		} else if(poiType == GSTTDPoiType.SIGHT || poiType == GSTTDPoiType.FUNNY) {
			adapter = new GSTTDSightAdapter(getActivity(), pageParameter, fromChannel);
		} else {
			adapter = new GSTTDAdapter(getActivity(), pageParameter, fromChannel);
		}

		boolean showFilerView = GSTTDRuleUtil.isShowFilterView(poiType, pageParameter.districtId, fromChannel);
		filterLayout.setVisibility((showFilerView)?View.VISIBLE: View.GONE);
		listView.bindAdapter(adapter);
		if(showFilerView) { 
			// The device location overwrites the page coordinates only when the filter bar shows
			// and the page was not opened from POI details, which keeps the coordinates passed in.
			if(fromChannel != GSFromChannel.PoiDetails) {
				pageParameter.latitude = CTLocatManager.getLatitude();
				pageParameter.longitude = CTLocatManager.getLongitude();
			}
		}
		// Distance and sort must be set before initDistanceOptions, which reads both to pick the
		// initially selected label.
		pageParameter.distance = GSTTDRuleUtil.getGSDistanceType(fromChannel);
		pageParameter.sortType = GSTTDRuleUtil.getGSSortType(poiType, fromChannel, pageParameter);
		
		loadingLayout.showLoadingView();
		loadingLayout.setRefreshListener(new RefreshClickListener(this));
		
		// 设置上拉刷新效果
		PullUpRefreshListener pullUpRefreshListener = new PullUpRefreshListener(this);
		listView.setOnRefreshListener(pullUpRefreshListener);
		// This also fills the sort options, so sortLabels has entries before updateSortLabel reads
		// them.
		initDistanceOptions();
		
		// 根据请求数据来显示过滤器标题
		updateSortLabel(true);
		// The sort and distance popups share the same pull-up listener that the list uses.
		sortLayout.setOnClickListener(new SortPopupClickListener(this, pullUpRefreshListener));

		updateDistanceLabel(true);
		distanceLayout.setOnClickListener(new DistancePopupClickListener(this, pullUpRefreshListener));
		return view;
	}
	/**
	 * Shows the label at sortIndex; true shows the up arrow and false the down arrow. sortIndex
	 * must lie inside sortLabels.
	 */
	void updateSortLabel(boolean isClick){
		sortText.setText(sortLabels.get(sortIndex));
		if (isClick) {
			sortText.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ttd_arrow_up),null);
		}else{
			sortText.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ttd_arrow_down),null);
		}
	}
	final void updateDistanceLabel(boolean isClick){
		// Same as the sort label, but for distanceIndex and distanceLabels.
		distanceText.setText(distanceLabels.get(distanceIndex));
		if (isClick) {
			distanceText.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ttd_arrow_up),null);
		}else{
			distanceText.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ttd_arrow_down),null);
		}
	}
	// 重新设置坐标，并显示加载进度，等待返回服务器数据
	public void setLocation(double lat, double lng) {
		pageParameter.latitude = lat;
		pageParameter.longitude = lng;
		// Resetting to page 1 makes loadData show the full loading view.
		pageParameter.pageIndex = 1;
		loadData();
	}

	public void loadData() {
		// The full loading overlay appears only for the first page.
		if (pageParameter.pageIndex == 1) {
			loadingLayout.showLoadingView();
		}
		// Exactly one request is sent for a matched type; a type not listed here sends nothing.
		if (poiType == GSTTDPoiType.DESTINATION) {
			GSTTDSevice.requestSuggestDistricts(pageParameter, createDestinationCallback());
		} else if (poiType == GSTTDPoiType.SIGHT) {
			GSTTDSevice.requestSightList(pageParameter, createSightCallback());
		} else if (poiType == GSTTDPoiType.FUNNY) {
			GSTTDSevice.requestEntertainmentList(pageParameter, createFunnyCallback());
		} else if (poiType == GSTTDPoiType.RESTAURANT) {
			GSTTDSevice.requestRestaurantList(pageParameter, fromChannel, createRestaurantCallback());
		} else if (poiType == GSTTDPoiType.SHOPPING) {
			GSTTDSevice.requestSearchShops(pageParameter, createShoppingCallback());
		} else if (poiType == GSTTDPoiType.GOODS) {
			GSTTDSevice.requestDistrictGoods(pageParameter, createGoodsCallback());
		} else if (poiType == GSTTDPoiType.FOOD) {
			GSTTDSevice.requestSpecialFoodPage(pageParameter, createFoodCallback());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, pageParameter and poiType stay null. The switch below needs poiType
		// to be non-null.
		if(bundle != null) {
			pageParameter = (GSTTDPageParameterModel)bundle.getSerializable("TTD_REQUEST_MODEL");
			poiType = (GSTTDPoiType)bundle.getSerializable("POITYPE");
			int channelValue = bundle.getInt("FROMCHANNEL");
			// The channel arrives as an ordinal of GSFromChannel; a value outside its range
			// throws.
			fromChannel = GSFromChannel.values()[channelValue];
			districtId = bundle.getLong("KEY_DISTRICT_ID");
		}
		switch(poiType) {
		case DESTINATION: PageCode = "DestinationList"; break;
		case SIGHT: PageCode = "ViewList"; break;
		case FUNNY: PageCode = "EntertainmentList"; break;
		case SHOPPING: PageCode = "ShoppingList"; break;
		case RESTAURANT: PageCode = "FoodList"; break;
		case GOODS: PageCode = "SpecialityList"; break;
		case FOOD: PageCode = "CuisineList"; break;
		default: break;
		}
	}
	
	private void initDistanceOptions() {
		// Example: a pageParameter.distance of 10 selects index 2, with the label "10公里内". If
		// nothing matches, distanceIndex stays 0, which is all range.
		for (int i = 0; i < distanceValues.length; i++) {
			int value = distanceValues[i];
			if (value == 0) {
				distanceLabels.add("全部范围");
			}
			else {
				distanceLabels.add(value + "公里内");
			}
			if (value == pageParameter.distance) {
				distanceIndex = i;
			}
		}
		initSortOptions();
	}
	
	private void initSortOptions() {
		// 餐厅的排序索引不同
		if (poiType == GSTTDPoiType.RESTAURANT) {
			for (int i = 0; i < restaurantSortTypeIds.length; i++) {
				int value = restaurantSortTypeIds[i];
				if (value == 0) {
					sortLabels.add("人气最高");
				}
				else {
					sortLabels.add("离我最近");
				}
				if (value == pageParameter.sortType) {
					sortIndex = i;
				}
			}
		} else {
			for (int i = 0; i < sortTypeIds.length; i++) {
				int value = sortTypeIds[i];
				if (value == 1) {
					sortLabels.add("人气最高");
				}
				else {
					sortLabels.add("离我最近");
				}
				if (value == pageParameter.sortType) {
					sortIndex = i;
				}
			}
		}
	}

	/**
	 * Example: 0 returns the all-range text, and 5 returns "5KM".
	 */
	public String getDistanceText(int distance) {
		if (distance == 0) {
			return "全部范围";
		}
		return distance + "KM";
	}

	/**
	 * Each create method returns a new callback on every request, holding this fragment and its
	 * current activity.
	 */
	private GSApiCallback<GetSuggestDistrictListResponseModel> createDestinationCallback() {
		return new DistrictListCallback(this, getActivity());
	}

	private GSApiCallback<GetSightListForAPP620ResponseModel> createSightCallback() {
		return new SightListCallback(this, getActivity());
	}

	private GSApiCallback<GetEntertainmentListForAPP620ResponseModel> createFunnyCallback() {
		return new EntertainmentListCallback(this, getActivity());
	}

	private GSApiCallback<GetSearchShopListResponseModel> createShoppingCallback() {
		return new ShopListCallback(this, getActivity());
	}

	private GSApiCallback<GetDistrictGoodsInfoV6ResponseModel> createGoodsCallback() {
		return new DistrictGoodsCallback(this, getActivity());
	}

	private GSApiCallback<GetRestaurantListResponseModel> createRestaurantCallback() {
		return new RestaurantListCallback(this, getActivity());
	}

	private GSApiCallback<GetSpecialFoodPageViewModelResponseModel> createFoodCallback() {
		return new SpecialFoodListCallback(this, getActivity());
	}

	public GSTTDPoiType getPoiType() {
		return poiType;
	}

	/**
	 * Copies the adapter's items first, then maps each one. The price becomes the text of
	 * ticketPirce, isInChina becomes 1 or 0, and every entity takes the fragment's poi type rather
	 * than the item's own.
	 */
	public ArrayList<GSPoiItemEntity> buildPoiItems() {
		ArrayList<GSPoiItemEntity> pois = new ArrayList<GSPoiItemEntity>();
		List<GSTTDModel> items = new ArrayList<GSTTDModel>();
		for(int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i));
		}
		for(GSTTDModel item : items) {
			GSPoiItemEntity entity = new GSPoiItemEntity();
			entity.resourceId = item.modelId;
			entity.name = item.modelName;
			entity.price = item.ticketPirce + "";
			entity.poiType = this.poiType;
			entity.lat = item.lat;
			entity.lon = item.lng;
			entity.inChina = item.isInChina ? 1L : 0L;
			entity.commentScore = item.commentScore;
			pois.add(entity);
		}
		return pois;
	}

	public void setMapCallback(TTDMapCallback _mapCallback) {
		GSTTDListFragment.mapCallback = _mapCallback;
	}
	
	public static interface TTDMapCallback {
		public void onMapShown();
		public void onMapHidden();
	}

}
