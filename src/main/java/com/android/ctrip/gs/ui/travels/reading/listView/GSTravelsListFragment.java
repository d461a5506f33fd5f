/*
 * Shows a paged, pull-to-refresh list of travel notes for one district, using the district id and
 * title read from its arguments. Once the view exists it wires the adapter, item click, pull-up
 * and retry listeners, then loads page 1. loadTravels builds the request for a page and hands the
 * reply to TravelsListCallback. The retry listener and this fragment share pageIndex.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetTravelListForMobileRequestModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class GSTravelsListFragment extends GSBaseFragment {
    PullToRefreshListView listView;
    GSFrameLayout4Loading loadingView;
    GSTravelsListAdapter adapter;
    /**
     * Page for the next request; starts at 1 and is set back to 1 by TravelsRefreshClickListener.
     */
    int pageIndex = 1;
    private FragmentActivity hostActivity;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int districtId = 0;
    private String title;

    private GSTitleView titleView;
    private AdapterView.OnItemClickListener itemClickListener = new TravelsItemClickListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity or this cast throws.
        hostActivity = (FragmentActivity) context;
    }

    /**
     * Starts a web fragment on the full H5 travel URL built from the given tag id.
     */
    public static void openDistrictTravels(Activity activity, int tagId, String txt) {

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_DISTRICT_ID", tagId);
        bundle.putString("KEY_NAME", "游记");

        GSWebFragment.start((FragmentActivity) activity, GSH5Url.getFullUrl(GSH5Url.getTravelPath("", tagId)), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "TravelnotesList";

        // Without arguments the district stays 0 and the title stays null.
        Bundle param = getArguments();
        if (param != null) {
            districtId = param.getInt("KEY_DISTRICT_ID");
            title = param.getString("KEY_NAME");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_travels_note_list_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        titleView = (GSTitleView) view.findViewById(R.id.titlebar);
        titleView.setTitleText(title);

        loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.loading_view);
        // Retry on the loading view restarts from page 1 through TravelsRefreshClickListener.
        loadingView.setRefreshListener(new TravelsRefreshClickListener(this));

        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);

        listView.setOnPullUpRefreshListener(new TravelsPullUpListener(this));
        // The adapter is set on the list before the first load, so the callback finds it in place.
        adapter = new GSTravelsListAdapter(getActivity());


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        loadTravels(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    final void loadTravels(int page) {
        // Only the first page covers the screen with the loading view; later pages load without
        // it.
        if (page == 1) {
            loadingView.showLoadingView();
        }

        GetTravelListForMobileRequestModel requestModel = new GetTravelListForMobileRequestModel();
        requestModel.PageIndex = page;
        requestModel.DistrictId = districtId;
        // Fixed request settings: sort field 1, 20 items per page, template version 2, and -1 for
        // both day bounds.
        requestModel.OrderByField = 1;
        requestModel.PageSize = 20;
        requestModel.TemplateVersion = 2;
        requestModel.TravelDaysMin = -1;
        requestModel.TravelDaysMax = -1;


        GSApiManager.getInstance().getTravelList(requestModel,
                new TravelsListCallback(this,getActivity()));
    }


}
