/*
 * Hosts a swipeable set of point-of-interest list pages, one tab per type, under a title bar with
 * a map button and an optional location strip. The static start methods pack a request model, the
 * channel ordinal, the district id and an optional POI name into arguments, and onCreate unpacks
 * them. onCreateView either builds the pages at once or, for a keyword with no types, first calls
 * the suggestion API through PoiTipCallback. setupPages installs a GSTTDPageAdapter, picks the
 * starting tab, and then either starts location handling or schedules a first load. Coordinates
 * are pushed into the current and preloaded pages, and updateMapButton keeps the map button in
 * step with the visible page.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.map.helper.GSPoiItemEntity;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;
import com.android.ctrip.gs.ui.widget.GSTabIndicator;

import ctrip.android.location.GeoAddress;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.PoiTipRequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;

import java.util.ArrayList;
import java.util.List;

public class GSTTDTabFragment extends GSBaseFragment {

	GSTabIndicator tabIndicator;
	ViewPager viewPager;
	LinearLayout indicatorLayout;
	List<GSTTDPoiType> poiTypes;
	GSTitleView titleView;
	GSTTDPageParameterModel parameterModel;
	EditText searchEdit;
	GSFromChannel channel;
	RelativeLayout locationInfoLayout;
	TextView locationInfoText;
	Button locationButton;
	ProgressBar locationProgress;
	String keyWord;
	long districtId;
	GSTTDListFragment.TTDMapCallback mapCallback;
	String poiName;
	
	GSFrameLayout4Loading loadingLayout;
	/**
	 * Map items most recently built from the current page by updateMapButton.
	 */
	ArrayList<GSPoiItemEntity> poiEntities;
	
	//初始选中的Tab下标
	int tabIndex = 0;
	
	/**
	 * Does nothing for a null activity. The model carries only the types and the district, so
	 * pages start with no keyword or coordinates.
	 */
	public static void startTdd(Activity context,List<GSTTDPoiType> types,long districtId,GSFromChannel channel){
		if(context == null)
			return;
		GSTTDPageParameterModel parameterModel = new GSTTDPageParameterModel();
		parameterModel.poiTypeList = types;
		parameterModel.districtId = districtId;

		Bundle data = new Bundle();
		data.putLong("KEY_DISTRICT_ID",districtId);
		data.putSerializable("TTD_REQUEST_MODEL", parameterModel);
		data.putSerializable("FROMCHANNEL", channel.ordinal());

		GSCommonActivity.start(context, GSTTDTabFragment.class,
				data);
		
	}
	
	/**
	 * A null activity is ignored here; launchWithKeyword then builds the same arguments as
	 * startTdd plus the keyword.
	 */
	public static void startTddWithKeyword(Activity context,List<GSTTDPoiType> types,long districtId,String keyWord,GSFromChannel channel){
		if(context == null)
			return;
		
		
		launchWithKeyword(context, types, districtId, keyWord, channel);
	}
	
	private static void launchWithKeyword(Activity context,List<GSTTDPoiType> types,long districtId,String keyWord,GSFromChannel channel) {
		GSTTDPageParameterModel parameterModel = new GSTTDPageParameterModel();
		parameterModel.poiTypeList = types;
		parameterModel.districtId = districtId;
		parameterModel.keyWord = keyWord;

		Bundle data = new Bundle();
		data.putLong("KEY_DISTRICT_ID",districtId);
		data.putSerializable("TTD_REQUEST_MODEL", parameterModel);
		data.putSerializable("FROMCHANNEL", channel.ordinal());

		GSCommonActivity.start(context, GSTTDTabFragment.class,
				data);
	}
	
	/**
	 * Carries the POI's coordinates and id in the model and its name under POI_NAME.
	 * showLocationPrompt uses that name to label distances on the PoiDetails channel.
	 */
	public static void startAtPoi(Activity context,long districtId,List<GSTTDPoiType> types,GSFromChannel channel,double lat,double lon,String name,long poiId){
		
		if(context == null)
			return;
		
		GSTTDPageParameterModel parameterModel = new GSTTDPageParameterModel();
		parameterModel.poiTypeList = types;
		parameterModel.latitude = lat;
		parameterModel.longitude = lon;
		parameterModel.resourceId = poiId;
		parameterModel.districtId = districtId;
		
		Bundle data = new Bundle();
		data.putLong("KEY_DISTRICT_ID",districtId);
		data.putLong("KEY_ID", poiId);
		data.putSerializable("TTD_REQUEST_MODEL", parameterModel);
		data.putSerializable("FROMCHANNEL", channel.ordinal());
		data.putString("POI_NAME", name);

		GSCommonActivity.start(context, GSTTDTabFragment.class,
				data);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.gs_ttdtab_fragment,
				container, false);
		
		
		tabIndicator = (GSTabIndicator) fragmentView
				.findViewById(R.id.gs_hs);
		viewPager = (ViewPager) fragmentView.findViewById(R.id.vp);
		indicatorLayout = (LinearLayout) fragmentView
				.findViewById(R.id.indicator_layout);
		titleView = (GSTitleView) fragmentView.findViewById(R.id.poi_title);
		searchEdit = (EditText) fragmentView.findViewById(R.id.gs_search_tv);

		locationInfoLayout = (RelativeLayout) fragmentView
				.findViewById(R.id.location_info_layout);
		// parameterModel is set in onCreate, so the arguments must hold TTD_REQUEST_MODEL.
		// poiTypes and the model's list are the same list object.
		this.poiTypes = this.parameterModel.poiTypeList;

		locationInfoText = (TextView) fragmentView
				.findViewById(R.id.location_info_text);
		locationButton = (Button) fragmentView
				.findViewById(R.id.location_info_button);
		locationProgress = (ProgressBar) fragmentView
				.findViewById(R.id.location_info_progress);
		loadingLayout = (GSFrameLayout4Loading) fragmentView.findViewById(R.id.loadLayout);
		
		// The map button starts disabled; updateMapButton enables it once the current page has map
		// items.
		if (GSTTDRuleUtil.isShowMapBtn(this.channel) && tabIndex == 0) {
			titleView.getRightButton().setVisibility(View.VISIBLE);
			titleView.setRightButtonImage(R.drawable.icon_map_f);
			titleView.getRightButton().setEnabled(false);
		} else {
			titleView.getRightButton().setVisibility(View.INVISIBLE);
		}
		titleView.setTitle(GSTTDRuleUtil
				.getTitleTextByType(this.parameterModel, this.channel));

		//只有关键字而没有类型的时候才需要查
		if(GSStringHelper.isEmpty(parameterModel.keyWord) || parameterModel.poiTypeList.size() > 0)
		{
			setupPages(fragmentView);
		}
		else
		{
			final ArrayList<GSPoiItemEntity> itemList = new ArrayList<GSPoiItemEntity>();
			{
				
				// Asks for a single suggestion across six tip types; the district and the current
				// position are added only for a positive district id.
				PoiTipRequestModel requestModel = new PoiTipRequestModel();
				requestModel.Keyword = parameterModel.keyWord;
				requestModel.Count = 1;
				ArrayList<String> types = new ArrayList<String>();
				types.add("SIGHT");
				types.add("SHOP");
				types.add("ENTERTAINMENT");
				types.add("RESTAURANT");
				types.add("DISTRICT");
				types.add("TRAVEL");
				requestModel.TipType = types;
				
				if(parameterModel.districtId > 0)
				{
					requestModel.TipDistId = parameterModel.districtId;
					requestModel.NowDistId = CTLocatManager.getDistrictId();
					requestModel.Lat =  CTLocatManager.getLatitude();
					requestModel.Lng =  CTLocatManager.getLongitude();
				}
				
				// setupPages removes this loading view through hideAllMask.
				loadingLayout.showLoadingView();
				GSApiManager.getInstance().getSuggestList(requestModel,new PoiTipCallback(this,getActivity(),itemList,fragmentView));
				
				
			}
			
		}
		
		return fragmentView;
	}

	void setupPages(View fragmentView)
	{
		loadingLayout.hideAllMask();
		
		// With no types, no adapter is set: the tab bar is hidden, the empty view and the
		// no-result title are shown, and getCurrentFragment returns null.
		if (parameterModel.poiTypeList.size() == 0) {
			View view = fragmentView.findViewById(R.id.ttd_no_content_view);
			indicatorLayout.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
			titleView.setTitle("暂无结果");
			return;
		}

		// A single tab keeps its tab bar only for the two search channels.
		if (poiTypes.size() <= 1) {
			if (channel == GSFromChannel.HomeSearch
					|| channel == GSFromChannel.LocalSearch) {
				indicatorLayout.setVisibility(View.VISIBLE);
			} else {
				indicatorLayout.setVisibility(View.GONE);
			}
		}
		titleView.setTitle(GSTTDRuleUtil
				.getTitleTextByType(parameterModel, channel));
		boolean showFood = channel == GSFromChannel.TravelHome;
		boolean showDestination = this.poiTypes.size()>1;
		
		// Starts on the second tab only for TravelHome with more than one type; for example, types
		// [SIGHT, FOOD] from TravelHome open on FOOD.
		tabIndex = showFood && showDestination ? 1:0;
		mapCallback = new TabMapCallback(this);
		
		GSTTDPageAdapter adapter = new GSTTDPageAdapter(
				getChildFragmentManager(), districtId, parameterModel, poiTypes,
				channel,mapCallback);
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setCurrentTab(tabIndex);
		
		// The starting tab's type decides whether the location strip is shown.
		if(GSTTDRuleUtil.isShowLocationView(this.poiTypes.get(tabIndex), this.parameterModel, channel))
		{
			showLocationPrompt();
		}else{
			locationInfoLayout.setVisibility(View.GONE);
			// Waits 500 ms so the pager has had time to create the current page before it is loaded
			// (no location to wait for) and the map button is updated.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The page may not exist yet; in that case nothing is loaded or updated.
					GSTTDListFragment pageFrag = getCurrentFragment();
					if (pageFrag == null) {
						return;
					}
					// Only a page whose adapter is still empty is handed the coordinates.
					if (pageFrag.adapter.isEmpty()) {
						refreshFragmentLocations();
					}
					updateMapButton(pageFrag);
					
				}
			}, 500);
		}
	
		
		// The listener is attached only once pages exist, because the no-type path returns before
		// this point.
		addTabListener();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		if (data != null) {

			this.parameterModel = (GSTTDPageParameterModel) data
					.get("TTD_REQUEST_MODEL");
			// A missing FROMCHANNEL reads as 0 and maps to the first GSFromChannel constant.
			this.channel = GSFromChannel.values()[data.getInt("FROMCHANNEL")];
			this.districtId = data.getLong("KEY_DISTRICT_ID");
			poiName = data.getString("POI_NAME");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void addTabListener() {
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	//显示当前位置相关提示信息
	final void showLocationPrompt(){
		locationInfoLayout.setVisibility(View.VISIBLE);
		// On PoiDetails with a name, distances are measured from that POI: the strip shows its
		// name, and the coordinates already in the model are pushed to the pages after 500 ms.
		// Otherwise the device is located now and again on each button press.
		if(channel == GSFromChannel.PoiDetails
				&& !GSStringHelper.isEmpty(poiName))
		{
			locationInfoText.setText("距离："+poiName);
			
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					refreshFragmentLocations();
					
				}
			}, 500);
		
		}else{
			locationButton.setVisibility(View.VISIBLE);
			locateAndRefresh(locationButton);
			locationButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							GSCommonUtil.trackEventWithParams("TTD_list", "刷新地址", "", "");					
							locateAndRefresh(locationButton);
						}
					});
		}
	}

	
	//把当前坐标传给当前页及预加载的各页
	final void refreshFragmentLocations(){
		
		// Visits pages from the current index up to, but not including, the current index plus the
		// offscreen limit. For example, current 2 with limit 2 updates pages 2 and 3; pages not
		// yet created are skipped.
		int itemIndex = viewPager.getCurrentItem();
		int countPerTime = viewPager.getOffscreenPageLimit();
		
		GSTTDPageAdapter adapter = (GSTTDPageAdapter) viewPager.getAdapter();
		for (int i = itemIndex; i < itemIndex + countPerTime; i++) {
			GSTTDListFragment frag = adapter.getFragment(i);
			if (frag != null) {
				// Uses this fragment's model coordinates, not each page's own copy.
				frag.setLocation(parameterModel.latitude, parameterModel.longitude);
			}
		}
		
	}

	/**
	 * Runs LocationRefreshTask after 500 ms on a Handler bound to the calling thread's looper.
	 */
	final void scheduleLocationRefresh(){
		new Handler().postDelayed(new LocationRefreshTask(this), 500);
	}
	
	/**
	 * Shows the locating text and spinner and hides the button before requesting; LocationCallback
	 * receives the button so it can handle the result.
	 */
	private void locateAndRefresh(final Button button) {
		this.locationInfoText.setText(getResources()
				.getString(R.string.location_ing));
		this.locationProgress.setVisibility(View.VISIBLE);
		button.setVisibility(View.GONE);		
		CTLocatManager.requestLocation(new LocationCallback(this,button));
	}
	
	/**
	 * Falls back to "latitude,longitude" read from CTLocatManager when no address is given.
	 */
	CharSequence describeLocation(GeoAddress address){
		return address!=null?address.formattedAddress:TextUtils.concat(CTLocatManager.getLatitude() + "",",",CTLocatManager.getLongitude() + "").toString();
	}
	
	/**
	 * Null when no adapter is set or the current page has not been created.
	 */
	final GSTTDListFragment getCurrentFragment(){
		int itemIndex = viewPager.getCurrentItem();
		GSTTDPageAdapter adapter = (GSTTDPageAdapter) viewPager.getAdapter();
		GSTTDListFragment pageFrag = adapter == null ? null : adapter
				.getFragment(itemIndex);
		return pageFrag;
	}
	
	/**
	 * Rejects null and ignores any page that is not the visible one, so results from other pages
	 * cannot change the button.
	 */
	void updateMapButton(GSTTDListFragment pageFrag) {
		
		if (pageFrag == null) {
			throw new IllegalArgumentException("pageFrag should not be null");
		}

		if (pageFrag  == getCurrentFragment()) {
			
			if (!GSTTDRuleUtil.isShowMapBtn(channel)) {
				titleView.getRightButton().setVisibility(View.INVISIBLE);
				return;
			}

			GSTTDPoiType poiType = pageFrag.getPoiType();
			// These three types share code -1 and are never given a map button.
			if (poiType == GSTTDPoiType.FOOD
					|| poiType == GSTTDPoiType.DESTINATION || poiType == GSTTDPoiType.GOODS) {
				titleView.getRightButton().setVisibility(View.INVISIBLE);
			} else {

				titleView.getRightButton().setVisibility(View.VISIBLE);

				// The button is enabled only when the page yields at least one map item.
				poiEntities = pageFrag.buildPoiItems();
				if (poiEntities.size() > 0) {
					titleView.setRightButtonImage(R.drawable.icon_map_selector);
					titleView.getRightButton().setEnabled(
							true);
					titleView.getRightButton()
							.setOnClickListener(new MapButtonClickListener(this,
									pageFrag, poiType));
				} else {
					titleView.setRightButtonImage(R.drawable.icon_map_f);
					titleView.getRightButton().setEnabled(
							false);
				}
			}
		}
	}

}
