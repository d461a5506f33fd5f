/*
 * Shows one challenge mission's detail. newInstance stores the request model in the fragment
 * arguments, and onCreate reads it back. onViewCreated wires the loading layout, a pinned-section
 * list and its adapter, then calls loadData. loadData shows the loading state, copies the request
 * fields into a new model and passes it to GSApiManager with a callback that holds this fragment
 * and its activity. The order matters: loadData reads both request and loadingLayout, so it works
 * only after onCreate and onViewCreated have run.
 */
package com.android.ctrip.gs.ui.challenge.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetChallengeMissionDetailRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.challenge.entity.GSChallengeDetailViewEntity;
import com.android.ctrip.gs.ui.challenge.ui.adapter.GSChallengeMissionDetailViewAdapter;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.widget.PinnedSectionListView;

import java.util.List;

public class GSChallengeMissionDetailFragment extends GSBaseFragment {

	GSFrameLayout4Loading loadingLayout;
	private PinnedSectionListView listView;

	GSChallengeMissionDetailViewAdapter adapter;
	
	private GetChallengeMissionDetailRequestModel request;
	
	/**
	 * Only ever set to null in this file, when the view is destroyed; package visibility lets
	 * same-package classes fill it.
	 */
	List<GSChallengeDetailViewEntity> entities;
	
	public static GSChallengeMissionDetailFragment newInstance(GetChallengeMissionDetailRequestModel model) {
		GSChallengeMissionDetailFragment fragment = new GSChallengeMissionDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_MODEL", model);
        fragment.setArguments(args);
        return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Create the fragment through newInstance: without arguments, request stays null and
			// the field copies in loadData throw.
			request = (GetChallengeMissionDetailRequestModel) bundle.getSerializable("KEY_MODEL");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_challenge_detailview_layout, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.challenge_detailview_loading);
		loadingLayout.setRetryListener(new DetailRetryListener(this));
		listView = (PinnedSectionListView) view.findViewById(R.id.challenge_detailview_list);
		adapter = new GSChallengeMissionDetailViewAdapter(getActivity());
		listView.setAdapter(adapter);
		loadData();
	}
	
	void loadData() {
		loadingLayout.showLoading();
		
		// Only the mission id, data type, Lat and Lon are copied; other fields of the argument
		// model are not sent.
		GetChallengeMissionDetailRequestModel requestEntity = new GetChallengeMissionDetailRequestModel();
		requestEntity.ChallengeMissionId = request.ChallengeMissionId;
		requestEntity.ChallengeMissionDetailDataType = request.ChallengeMissionDetailDataType;
		requestEntity.Lat = request.Lat;
		requestEntity.Lon = request.Lon;
		
		GSApiManager.getInstance().getChallengeMissionDetail(requestEntity, new DetailResponseCallback(this, getActivity()));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		entities = null;
	}
}
