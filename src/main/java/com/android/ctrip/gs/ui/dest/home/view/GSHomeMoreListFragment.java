/*
 * Shows one of four list screens, picked by the int under "KEY_VALUE" in the fragment arguments: a
 * hotel tips list read straight from the arguments, a pinned-section recommendation list, a
 * pull-to-refresh list of nearby cities, or a three-column destination grid. onCreateView inflates
 * the layout, runs findViews, shows the loading layer and then calls bindArguments, which sets the
 * title and prepares only the widgets of the chosen mode. The recommendation, nearby and
 * destination modes start API requests whose callback objects receive this fragment. The fields
 * are package-visible, so those helper classes can reach them. A value outside the four constants
 * matches no case, so only the title is set and the loading layer stays up.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSListItemModel;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetNearCityListRequestModel;
import gs.business.model.api.model.GetRankDestInfoByParentIdRequestModel;
import gs.business.utils.CTLocatManager;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.PinnedSectionListView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class GSHomeMoreListFragment extends GSBaseFragment {
    /**
     * Values compared against the "KEY_VALUE" int in the argument bundle to choose the screen
     * mode.
     */
    public final static int TYPE_HOTEL = 0;
    public final static int TYPE_RECOMMENDATION = 1;
    public final static int TYPE_NEARBY = 2;
    public final static int TYPE_DESTINATION = 3;

    GSTitleView titleView;
    GSTipsListAdapter tipsAdapter;
    GSGridListAdapter gridAdapter;
    GSRecommendListAdatper recommendAdapter;
    ListView itemList;
    PullToRefreshListView pullListView;
    GridView gridView;
    PinnedSectionListView pinnedListView;
    GSFrameLayout4Loading loadingLayout;

    GetNearCityListRequestModel nearCityRequest;
    GSNearlyCityListAdapter nearCityAdapter;

    ArrayList<GSImageItemModel> imageItems = new ArrayList<GSImageItemModel>();
    int scrollPosition = 0;
    LinearLayout loadingView;
    AbsListView.OnScrollListener scrollListener = new MoreListScrollListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.gs_fragment_home_list, container, false);
        findViews(view);
        // Loading is shown before binding, so asynchronous modes keep it visible until their
        // callbacks act, while the hotel mode hides it at once.
        Bundle bundle = getArguments();
        loadingLayout.showLoadingView();
        bindArguments(bundle);
        return view;
    }

    /**
     * Requests one page of 30 ranked destinations under the parent district, starting at
     * startIndex. The request fields are strings, so numbers are joined with "" (startIndex 30
     * becomes "30"), and a null districtId would become the text "null".
     */
    void loadDestinationList(Long districtId, int startIndex) {
        GetRankDestInfoByParentIdRequestModel req = new GetRankDestInfoByParentIdRequestModel();
        req.Count = 30 + "";
        req.StartIndex = startIndex + "";
        req.ParentDistrictId = districtId + "";

        GSApiManager.getInstance().getRankDestInfoByParentId(req, new RankDestCallback(this, getActivity()));
    }

    public void bindArguments(Bundle bundle) {
        // Requires a non-null argument bundle; getArguments returns null when the fragment was
        // created without one.
        titleView.setTitleText(bundle.getString("KEY_NAME"));
        switch (bundle.getInt("KEY_VALUE")) {
            case TYPE_HOTEL:
                PageCode = "Hotel";
                // The "LIST" entry must hold the hotel models; if it is missing, hotels is null
                // and the size check below throws.
                ArrayList<GSListItemModel> hotels = (ArrayList<GSListItemModel>) bundle.getSerializable("LIST");
                itemList.setVisibility(View.VISIBLE);
                tipsAdapter = new GSTipsListAdapter(getActivity());
                tipsAdapter.addAll(hotels);
                itemList.setAdapter(tipsAdapter);
                itemList.setOnItemClickListener(new HotelItemClickListener(this, bundle));
                loadingLayout.hideLoadingView();
                // With an empty list the empty view replaces the list, using a building icon and a
                // fixed tip text.
                if (hotels.size() == 0) {
                    loadingLayout.showEmptyView();
                    loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
                    loadingLayout.setEmptyViewTip("信息正在建设中");

                }
                break;

            case TYPE_RECOMMENDATION:
                PageCode = "RecommendationList";
                pinnedListView.setShadowVisible(true);
                pinnedListView.setVisibility(View.VISIBLE);
                // The reload action is wired before the first load, so it is ready if that request
                // fails.
                loadingLayout.setRefreshListener(new ReloadClickListener(this));
                loadRecommendList();
                break;

            case TYPE_NEARBY:
                PageCode = "DestinationNearby";
                nearCityAdapter = new GSNearlyCityListAdapter(getActivity());
                pullListView.setOnRefreshListener(new PullUpRefreshListener(this));
                pullListView.setOnItemClickListener(new CityItemClickListener(this));
                nearCityRequest = new GetNearCityListRequestModel();
                nearCityRequest.Distance = 300000;
                nearCityRequest.Lat = CTLocatManager.getLatitude();
                nearCityRequest.Lng = CTLocatManager.getLongitude();
                // "KEY_DISTRICT_ID" is stored as a String and parsed here, so a missing or
                // non-numeric value throws NumberFormatException.
                nearCityRequest.ExceptResourceId = Long.parseLong(bundle.getString("KEY_DISTRICT_ID"));
                // Paging starts at index 1 with 40 items per page. The request object is kept in
                // nearCityRequest and also handed to the callback by loadNearbyCities.
                nearCityRequest.PageIndex = 1;
                nearCityRequest.PageSize = 40;
                loadNearbyCities(nearCityRequest);
                break;


            case TYPE_DESTINATION:
                PageCode = "DestinationList";
                loadingLayout.showLoadingView();
                // getLong returns 0 when "KEY_ID" is absent. Index 0 asks for the first page.
                loadDestinationList(bundle.getLong("KEY_ID"), 0);
                gridView.setOnItemClickListener(new ImageItemClickListener(this));
                gridAdapter = new GSGridListAdapter(getActivity(), 2);
                gridView.setAdapter(gridAdapter);
                gridView.setNumColumns(3);
                break;
        }
    }

    //get recommend
    final void loadRecommendList() {
        loadingLayout.showLoadingView();
        GSApiManager.getInstance().getFeaturedDestinationList(new FeaturedDestinationCallback(this, getActivity()));
    }

    /**
     * Maps 1 to 12 onto upper-case English month names; any other value gives "". For example, 3
     * gives "MARCH" and 0 gives "".
     */
    String getMonthName(int monthOfYear) {
        String text = "";
        switch (monthOfYear) {
            case 1:
                text = "JANUARY";
                break;
            case 2:
                text = "FEBRUARY";
                break;
            case 3:
                text = "MARCH";
                break;
            case 4:
                text = "APRIL";
                break;
            case 5:
                text = "MAY";
                break;
            case 6:
                text = "JUNE";
                break;
            case 7:
                text = "JULY";
                break;
            case 8:
                text = "AUGUST";
                break;
            case 9:
                text = "SEPTEMBER";
                break;
            case 10:
                text = "OCTOBER";
                break;
            case 11:
                text = "NOVEMBER";
                break;
            case 12:
                text = "DECEMBER";
                break;
        }
        return text;
    }

    //nearby
    public void loadNearbyCities(GetNearCityListRequestModel request) {
        // The same request object goes into the callback together with this fragment and the
        // activity.
        GSApiManager.getInstance().getNearCityList(request, new NearCityCallback(this, getActivity(), request));
    }

    //init views
    public void findViews(View view) {
        // The layout holds the widgets for every mode. This must run before bindArguments, which
        // uses these fields without null checks.
        titleView = (GSTitleView) view.findViewById(R.id.title_from);
        itemList = (ListView) view.findViewById(R.id.itemlist);
        gridView = (GridView) view.findViewById(R.id.itemgrid);
        loadingView = (LinearLayout) view.findViewById(R.id.grid_image_loading_view);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullitemlist);
        pinnedListView = (PinnedSectionListView) view.findViewById(R.id.PinnedSectionListView);
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loadLayout);
    }

}
