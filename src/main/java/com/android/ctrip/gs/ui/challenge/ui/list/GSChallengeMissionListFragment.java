/*
 * Lists challenge missions for one district, page by page, in a pull-to-refresh list. newInstance
 * passes the district id through the arguments and onCreate reads it. onViewCreated attaches the
 * retry, refresh and item-click listeners and the adapter, then loads page 1. When
 * GSChallengeConstants.enabled is set, loadPage fills the adapter locally. Otherwise it sends a
 * list request whose callback gets the fragment, the activity and the page number.
 */
package com.android.ctrip.gs.ui.challenge.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.ChallengeMissionList;
import gs.business.model.api.model.GetChallengeMissionListRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.challenge.entity.GSChallengeConstants;
import com.android.ctrip.gs.ui.challenge.ui.adapter.GSChallengeMissionListViewAdapter;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class GSChallengeMissionListFragment extends GSBaseFragment {

	/**
	 * Starts at 1; page 1 is the only page for which loadPage shows the full-screen loading state.
	 */
	int pageIndex = 1;

	GSFrameLayout4Loading loadingLayout;
	PullToRefreshListView listView;
	GSChallengeMissionListViewAdapter adapter;

	private int districtId;
	
	/**
	 * Created once per fragment instance and reattached to each new list view in onViewCreated.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
	
	public static GSChallengeMissionListFragment newInstance(int districtId) {
		GSChallengeMissionListFragment fragment = new GSChallengeMissionListFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_ID", districtId);
        fragment.setArguments(args);
        return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			districtId = bundle.getInt("KEY_ID");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_challenge_listview_layout, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.challenge_listview_loading);
		loadingLayout.setRetryListener(new ListRetryListener(this));
		listView = (PullToRefreshListView) view.findViewById(R.id.challenge_listview_list);
		listView.setOnRefreshListener(new ListRefreshListener(this));
		adapter = new GSChallengeMissionListViewAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		loadPage(pageIndex);
	}
	
	void loadPage(int pageIndex) {
		if (pageIndex == 1) {
			loadingLayout.showLoading();
		}
		// In this branch no request is made: five missions with fixed field values are built and
		// appended, and the loading and refresh indicators end at once.
		if (GSChallengeConstants.enabled) {
			ArrayList<ChallengeMissionList> entities = new ArrayList<ChallengeMissionList>();
			entities.clear();
			for (int i = 0; i < 5; i++) {
				ChallengeMissionList entity = new ChallengeMissionList();
				entity.ChallengeCount = 10L;
				entity.ChallengeMissionId = 100L;
				entity.ChallengeMissionName = "我来大挑战 " + i;
				entity.DistrictName = "上海";
				entity.InterestedCount = 10L;
				entity.IsChallenged = false;
				entity.Range = 4.4;
				entity.Level = 5.0;
				entities.add(entity);
			}
			// addAll appends to what the adapter already holds, so each pass through this branch
			// adds five more rows.
			adapter.addAll(entities);
			adapter.notifyDataSetChanged();
			loadingLayout.hideLoading();
			listView.onRefreshComplete();
		} else {
			GetChallengeMissionListRequestModel requestEntity = new GetChallengeMissionListRequestModel();
			requestEntity.DistrictId = districtId;
			requestEntity.PageIndex = pageIndex;
			// Twenty items per page; Lat and Lon are fixed values here, not read from a location
			// source.
			requestEntity.PageSize = 20L;
			requestEntity.Lat = 31.22;
			requestEntity.Lon = 121.48;
			GSApiManager.getInstance().getChallengeMissionList(requestEntity, new ListResponseCallback(this, getActivity(), pageIndex));
		}
	}
}
