/*
 * Shows recommended travel notes in a pull-to-refresh list, 20 per page. onViewCreated wires the
 * title, loading view, list and adapter, hands this fragment to the refresh, pull-up and item
 * click listeners, and requests page 1. loadPage sends each page request with a
 * RecommendListCallback that also holds the fragment.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetRecommendsTravelsListRequestModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class GSRecommendTravelsListFragment extends GSBaseFragment {

    PullToRefreshListView listView;
    GSRecommendTravelsListAdapter adapter;
    GSFrameLayout4Loading loadingView;

    private GSTitleView titleBar;
    /**
     * Starts at 1, the page requested when the view is created.
     */
    int currentPage = 1;
    /**
     * Built during field initialization, so the listener holds this fragment before any view
     * exists.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new RecommendItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gs_travels_note_list_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        PageCode = "RecommendTravelsList";

        titleBar = (GSTitleView) view.findViewById(R.id.titlebar);
        titleBar.setTitle("看看别人怎么玩");

        loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.loading_view);
        loadingView.setRefreshListener(new RecommendRefreshClickListener(this));

        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView.setOnPullUpListener(new RecommendPullUpListener(this));
        adapter = new GSRecommendTravelsListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        // The first page is requested when the view is created rather than on resume, so returning
        // to the fragment does not refetch.
        loadPage(currentPage);
    }

    final void loadPage(int page) {

        // Only page 1 shows the full-screen loading view.
        if (page == 1) {

            loadingView.showLoadingView();
        }

        GetRecommendsTravelsListRequestModel requestData = new GetRecommendsTravelsListRequestModel();
        requestData.PageIndex = page;
        requestData.PageSize = 20;

        GSApiManager.getInstance().getRecommendsTravelsList(requestData, new RecommendListCallback(this, getActivity()));
    }
}
