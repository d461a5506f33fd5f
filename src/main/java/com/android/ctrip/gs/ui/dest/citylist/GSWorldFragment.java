/*
 * Shows a world destination screen: a row of region tabs and a pinned-section list of recommended
 * districts. Picking a tab sets the query type, start index and root district, clears the
 * recommendation list, and requests districts again through the API manager, which passes the
 * results to a callback. The fragment retains its instance, so the current tab's query settings
 * survive configuration changes and are reused when the view is rebuilt. loadAbroadDistricts sends
 * a fixed overseas query to a different callback and leaves the tab state alone.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSRecommendModel;
import com.android.ctrip.gs.ui.dest.home.view.GSRecommendListAdatper;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.Coord;
import gs.business.model.api.model.GetDistrictListForAppRequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.CheckDoubleClick;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class GSWorldFragment extends GSBaseFragment implements
		View.OnClickListener {
	TextView hotTab;
	TextView chinaHotTab;
	TextView asiaTab;
	TextView europeTab;
	TextView oceaniaTab;
	TextView northAmericaTab;
	TextView southAmericaTab;
	TextView africaTab;
	TextView antarcticaTab;
	GSFrameLayout4Loading loadLayout;
	PinnedSectionListView listView;
	View backAction;
	View searchAction;
	GSRecommendListAdatper adapter;
	/**
	 * Start index sent with each request; every tab switch resets it to 1.
	 */
	private long start =1;
	/**
	 * Query type of the current tab: china_hot for the hot tab, world for all the others.
	 */
	String queryType = "china_hot";
	/**
	 * Root district of the current tab: 0 for the hot tab, otherwise parsed from the tab's tag.
	 */
	private long rootDistrictId = 0;
	/**
	 * Cleared on each tab switch before the new request is sent.
	 */
	ArrayList<GSRecommendModel> recommendList = new ArrayList<GSRecommendModel>();

	public static void startWorldFragment(Fragment fragment) {
		Bundle args = new Bundle();

		GSCommonActivity.start(fragment.getActivity(), GSWorldFragment.class,
				args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the query fields across configuration changes; onCreateView
		// still runs again and reloads with them.
		this.setRetainInstance(true);
		PageCode = "World";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.gs_home_world, container,
				false);
		bindViews(rootView);
		// Must follow bindViews, because loadDistricts uses the loading layout bound there.
		loadDistricts();
		return rootView;
	}

	public void bindViews(View view) {
		loadLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loadLayout);
		// Lets a failed load be rerun from the loading layout.
		loadLayout.setRefreshListener(new WorldRetryClickListener(this));
		listView = (PinnedSectionListView) view.findViewById(R.id.citylist);
		backAction = view.findViewById(R.id.back_action);
		searchAction = view.findViewById(R.id.search_action);
		this.hotTab = (TextView) view.findViewById(R.id.hot);
		this.hotTab.setOnClickListener(this);
		this.chinaHotTab = (TextView) view.findViewById(R.id.china_hot);
		this.chinaHotTab.setOnClickListener(this);
		this.asiaTab = (TextView) view.findViewById(R.id.world_asia);
		this.asiaTab.setOnClickListener(this);
		this.europeTab = (TextView) view.findViewById(R.id.world_europe);
		this.europeTab.setOnClickListener(this);
		this.oceaniaTab = (TextView) view.findViewById(R.id.world_oceania);
		this.oceaniaTab.setOnClickListener(this);
		this.northAmericaTab = (TextView) view
				.findViewById(R.id.world_n_america);
		this.northAmericaTab.setOnClickListener(this);
		this.southAmericaTab = (TextView) view
				.findViewById(R.id.world_s_america);
		this.southAmericaTab.setOnClickListener(this);
		this.africaTab = (TextView) view.findViewById(R.id.world_africa);
		this.africaTab.setOnClickListener(this);
		this.antarcticaTab = (TextView) view
				.findViewById(R.id.world_antarctica);
		this.antarcticaTab.setOnClickListener(this);
		adapter = new GSRecommendListAdatper("World",
				2, this.getActivity(), null);
		this.listView.setShadowVisible(true);
		this.listView.setAdapter(adapter);
		searchAction.setOnClickListener(new WorldSearchClickListener(this));
		backAction.setOnClickListener(new WorldBackClickListener(this));

	}

	public void loadDistricts() {
		// Shows the loading state before the request, so the list stays covered until the callback
		// reacts.
		loadLayout.showLoadingView();
		GetDistrictListForAppRequestModel req = new GetDistrictListForAppRequestModel();
		List<String> image_sizes = new ArrayList<String>();
		image_sizes.add("C_320_320");
		Coord coord = new Coord();
		coord.Lat = CTLocatManager.getLatitude();
		coord.Lng = CTLocatManager.getLongitude();
		req.ImageSizes = image_sizes;
		req.Coord = coord;
		// Each request asks for up to 100 districts, nearest first from the located coordinates.
		req.Count = 100;
		req.DistrictType = "String";
		req.MinScore = 0;
		req.OrderType = "Distance_Asc";
		// These three fields carry the selected tab into the request.
		req.QueryType = this.queryType;
		req.Start = this.start;
		req.RootDistrictId = this.rootDistrictId;
		GSApiManager.getInstance().getDistrictListForApp(req,new ChinaHotDistrictCallback(this, this.getActivity()));
	}

	public void loadAbroadDistricts() {
		// Unlike loadDistricts, this shows no loading view and uses fixed query values rather than
		// the tab fields.
		GetDistrictListForAppRequestModel req = new GetDistrictListForAppRequestModel();
		List<String> image_sizes = new ArrayList<String>();
		image_sizes.add("C_320_320");
		Coord coord = new Coord();
		coord.Lat = CTLocatManager.getLatitude();
		coord.Lng = CTLocatManager.getLongitude();
		req.ImageSizes = image_sizes;
		req.Coord = coord;
		req.Count = 100;
		req.DistrictType = "String";
		req.MinScore = 0;
		req.OrderType = "Distance_Asc";
		req.QueryType = "abroad_hot";
		req.Start = 1;
		req.RootDistrictId = 110000;
		GSApiManager.getInstance().getDistrictListForApp(req,new OverseasDistrictCallback(this, this.getActivity()));
	}

	@Override
	public void onClick(View v) {
		// A rapid second tap is ignored before any highlight or reload happens.
		if (CheckDoubleClick.isDoubleClick())
			return;
		this.highlightTab(v);
		switch (v.getId()) {
		case R.id.hot:
			// The hot tab needs no tag: it resets the root district to 0.
			this.rootDistrictId = 0;
			this.queryType = "china_hot";
			this.start = 1;
			break;
		case R.id.china_hot:
			// Other tabs read their root district from the view's tag, which must be a numeric
			// String. A tag of "42" gives 42, a non-String tag throws ClassCastException, and a
			// non-numeric one throws NumberFormatException.
			this.rootDistrictId = Integer.parseInt((String) v.getTag());
			this.queryType = "world";
			this.start = 1;
			break;
		default:
			this.rootDistrictId = Integer.parseInt((String) v.getTag());
			this.queryType = "world";
			this.start = 1;
			break;
		}
		// Clearing before the reload drops the previous tab's results.
		this.recommendList.clear();
		this.loadDistricts();
	}

	public void highlightTab(View v) {

		// Every tab is first reset to the gray background and text, so only the tapped one ends up
		// white with blue text.
		this.hotTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.chinaHotTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.asiaTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.europeTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.oceaniaTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.northAmericaTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.southAmericaTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.africaTab.setBackgroundColor(Color.parseColor("#eeeeee"));
		this.antarcticaTab.setBackgroundColor(Color.parseColor("#eeeeee"));

		v.setBackgroundColor(Color.parseColor("#ffffff"));

		this.hotTab.setTextColor(Color.parseColor("#666666"));
		this.chinaHotTab.setTextColor(Color.parseColor("#666666"));
		this.asiaTab.setTextColor(Color.parseColor("#666666"));
		this.europeTab.setTextColor(Color.parseColor("#666666"));
		this.oceaniaTab.setTextColor(Color.parseColor("#666666"));
		this.northAmericaTab.setTextColor(Color.parseColor("#666666"));
		this.southAmericaTab.setTextColor(Color.parseColor("#666666"));
		this.africaTab.setTextColor(Color.parseColor("#666666"));
		this.antarcticaTab.setTextColor(Color.parseColor("#666666"));

		((TextView) v).setTextColor(Color.parseColor("#3ab9fb"));
		// Logs the tapped tab's label; the cast works because every view wired to this listener is
		// a TextView tab.
		GSCommonUtil.trackEventWithParams("World_Click", ((TextView)v).getText().toString(), "", "");
	}

}
