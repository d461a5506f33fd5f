/*
 * Shows a city's highlights in a pull-to-refresh list filled by GSCountryHighLightAdapter. open
 * starts it in a GSCommonActivity with the district id and city name as arguments. onCreate reads
 * them back, and onCreateView builds the list and title and calls loadData. loadData requests one
 * page of eight items for the current pageIndex and hands the results to HighlightListCallback.
 * The loading-layout refresh listener and the pull listener are also built around this fragment.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetHighlightListRequestModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class GSCountryHighLightListFragment extends GSBaseFragment {
    long districtId;
    String cityName;

    GSFrameLayout4Loading loadingLayout;
    PullToRefreshListView listView;
    GSCountryHighLightAdapter adapter;
    GSTitleView titleView;

    /**
     * Starts equal to firstPageIndex, and loadData uses that equality to recognise the first page.
     */
    int pageIndex = 1;
    int firstPageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_country_high_light_list, container, false);
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.country_high_light_loadinglayout);
        listView = (PullToRefreshListView) view.findViewById(R.id.country_high_light_list);
        titleView = (GSTitleView) view.findViewById(R.id.gs_country_high_light_title);
        adapter = new GSCountryHighLightAdapter(getActivity());
        listView.setAdapter(adapter);

        // cityName is already set here because onCreate runs before onCreateView.
        titleView.setTitle(cityName + "亮点");
        titleView.setRightButtonImage(R.drawable.specialprice_share_selector);
        titleView.setOnRightBtnClickListener(null);

        loadData();
        loadingLayout.setRefreshListener(new TabClickListener(this));
        listView.setOnRefreshListener(new PullUpListener(this));
        return view;
    }

    public static void open(Activity activity, String name, long districtId) {
        // A null activity makes this a no-op.
        if (activity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("KEY_DISTRICT_ID", districtId);
        bundle.putString("KEY_CITY_NAME", name);
        GSCommonActivity.start(activity, GSCountryHighLightListFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            districtId = b.getLong("KEY_DISTRICT_ID");
            cityName = b.getString("KEY_CITY_NAME");
        }
    }

    final void loadData() {
        // Only the first page covers the screen with the loading view; later pages load without
        // it.
        if (pageIndex == firstPageIndex) {
            loadingLayout.showLoadingView();
        }

        GetHighlightListRequestModel model = new GetHighlightListRequestModel();
        model.DistrictId = districtId;
        model.PageCount = 8;
        model.PageIndex = pageIndex;

        GSApiManager.getInstance().getHighlightList(model, new HighlightListCallback(this, getActivity()));
    }
}
