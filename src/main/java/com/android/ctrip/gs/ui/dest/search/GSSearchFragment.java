/*
 * Search screen for destinations and points of interest. Launch arguments set a mode that decides
 * which suggestion types are requested, how many results are asked for, and whether stored history
 * is shown; a district id narrows results. History rows are dispatched by the kind stored in their
 * city English name. Keyword searches started from history carry the POI types collected from the
 * latest suggestions. Listener and callback classes hold this fragment and use its package-visible
 * fields and methods.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.util.GSInputMethodManager;
import com.android.ctrip.gs.ui.util.Wrapper;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.PoiList;
import gs.business.model.api.model.PoiTipRequestModel;
import gs.business.model.api.model.PoiTipResponseModel;
import gs.business.model.db.GSDBManager;
import gs.business.model.db.GSSearchHistoryEntity;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSKeyBoardHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.widget.flow.FlowLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class GSSearchFragment extends GSBaseFragment {
    /**
     * District and home modes send many suggestion types with a count of 3 and show history;
     * tip-list and full modes send only DISTRICT with a count of 100 and show no history.
     */
    public static final int TYPE_DISTRICT_SEARCH = 0x01;
    public static final int TYPE_HOME_SEARCH = 0x02;

    public static final int TYPE_TIP_LIST = 0x03;
    public static final int TYPE_FULL_SEARCH = 0x04;

    public static final String HINT_TEXT = "中文/拼音/首字母/英文";
    /**
     * Pixel paddings are converted from dp once, when the class loads.
     */
    static int SMALL_PADDING = GSDeviceHelper.dpToPx(5);
    private static int HEADER_PADDING = GSDeviceHelper.dpToPx(21);
    EditText searchInput;
    private TextView searchButton;
    ListView suggestList;

    FlowLayout historyLayout;
    GSSuggestAdapter adapter;

    View clearButton;
    String keyword;
    int searchType;
    long districtId;
    /**
     * Suggestion types sent with every request, filled in onViewCreated according to the mode.
     */
    private ArrayList<String> tipTypes = new ArrayList<>();
    /**
     * POI types collected from suggestions, without duplicates, and passed to keyword searches
     * started from history; cleared before each new request.
     */
    ArrayList<GSTTDPoiType> poiTypes = new ArrayList<>();
    int locateStatus = 0;

    /**
     * Starts district mode with no district id, so districtId reads 0 and keyword searches from
     * history use the home channel.
     */
    public static void startSearch(Activity activity) {
        Bundle data = new Bundle();
        data.putInt("KEY_TYPE", TYPE_DISTRICT_SEARCH);
        GSCommonActivity.start(activity, GSSearchFragment.class, data);
    }

    /**
     * Same mode with a district id; a positive id sets TipDistId on requests and marks keyword
     * searches as local.
     */
    public static void startSearchInDistrict(Activity activity, long distId) {
        Bundle data = new Bundle();
        data.putInt("KEY_TYPE", TYPE_DISTRICT_SEARCH);
        data.putLong("KEY_DISTRICT_ID", distId);
        GSCommonActivity.start(activity, GSSearchFragment.class, data);
    }
    /**
     * Tip-list mode requests only DISTRICT suggestions, up to 100, and shows no history.
     */
    public static void startTypedSearch(Activity activity) {
        Bundle data = new Bundle();
        data.putInt("KEY_TYPE", TYPE_TIP_LIST);
        GSCommonActivity.start(activity, GSSearchFragment.class, data);
    }

    /**
     * Adds the fragment to an existing manager in full-search mode instead of starting a new
     * activity.
     */
    public static void showSearch(FragmentManager manager) {
        GSSearchFragment fragment = new GSSearchFragment();
        Bundle data = new Bundle();
        data.putInt("KEY_TYPE", TYPE_FULL_SEARCH);
        fragment.setArguments(data);
        GSFragmentManager.addFragment(manager, fragment);
    }

    private final AdapterView.OnItemClickListener suggestItemClickListener = new SearchItemClickListener(this);


    private final View.OnClickListener searchClickListener = new BackClickListener(this);

    private final View.OnClickListener clearClickListener = new ClearHistoryClickListener(this);
    private final TextWatcher textWatcher = new SearchTextWatcher(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root layout attributes are not resolved against a parent.
        return inflater.inflate(R.layout.gs_base_search_fragment, null);
    }

    void searchNearby(long districtId, double latitude, double longitude) {
        // The callback receives the same district and coordinates as the request.
        GSApiManager.getInstance().gsAppHotword(districtId, latitude, longitude, new HotwordSearchCallback(this, getActivity(), districtId, latitude, longitude));
    }


    void locate() {
        // The status is reset before each location request.
        locateStatus = 0;
        CTLocatManager.requestLocation(new LocationCallback(this));
    }

    private final AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageCode = "search";
        searchInput = (EditText) view.findViewById(R.id.input);
        clearButton = view.findViewById(R.id.clear_btn);
        searchButton = (TextView) view.findViewById(R.id.search_btn);
        suggestList = (ListView) view.findViewById(R.id.suggest_list);

        historyLayout = new FlowLayout(getActivity());
        historyLayout.setBackgroundColor(Color.WHITE);
        historyLayout.setPadding(0, SMALL_PADDING, 0, 0);

        suggestList.setOnScrollListener(scrollListener);
        suggestList.setOnItemClickListener(suggestItemClickListener);
        // The adapter is chosen only later from the arguments; the list is bound again at the end,
        // once that adapter exists.
        suggestList.setAdapter(adapter);

        searchInput.setHintTextColor(getResources().getColor(R.color.dest_hint));
        searchInput.setHint(HINT_TEXT);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchButton.setOnClickListener(searchClickListener);

        clearButton.setOnClickListener(clearClickListener);

        searchInput.addTextChangedListener(textWatcher);
        GSKeyBoardHelper.showKeyboard(this, searchInput);
        // Arguments decide the mode; without them searchType stays 0, tipTypes stays empty and the
        // default adapter is used.
        Bundle data = getArguments();
        if (data != null) {
            searchType = data.getInt("KEY_TYPE");
            // District mode puts DISTRICT first, giving 9 types; home mode sends the other 8.
            if (searchType == TYPE_DISTRICT_SEARCH || searchType == TYPE_HOME_SEARCH) {
                if (searchType == TYPE_DISTRICT_SEARCH) {
                    tipTypes.add("DISTRICT");
                }
                tipTypes.add("HOTELLIST");
                tipTypes.add("VACATIONLIST");
                tipTypes.add("TICKETLIST");
                tipTypes.add("SIGHT");
                tipTypes.add("SHOP");
                tipTypes.add("ENTERTAINMENT");
                tipTypes.add("RESTAURANT");
                tipTypes.add("TRAVEL");
                adapter = new GSSuggestAdapter(getActivity());
            } else {
                tipTypes.add("DISTRICT");
                adapter = new GSSuggestAdapter(getActivity(), false);
            }
            // A missing key reads as 0, which means no district filter.
            districtId = data.getLong("KEY_DISTRICT_ID");
        } else {
            adapter = new GSSuggestAdapter(getActivity());
        }

        suggestList.setAdapter(adapter);
        // History must load after searchType is set, because getRecentHistory depends on it.
        showHistory();
        locate();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden from the input before the superclass call.
        GSInputMethodManager.hideKeyboard(searchInput);
        super.onDestroyView();
    }

    void collectPoiTypes(PoiTipResponseModel responseModel) {
        // Rebuilt from scratch: mapped types are kept in first-seen order, and duplicates or types
        // toPoiType cannot map are dropped. For example, SIGHT, HOTELLIST, SIGHT, SHOP gives
        // SIGHT, SHOPPING. Each PoiType must be non-null.
        poiTypes.clear();
        for (PoiList poiList : responseModel.PoiList) {
            GSTTDPoiType poiType = toPoiType(poiList.PoiType);
            if (poiType != null && !poiTypes.contains(poiType)) {
                poiTypes.add(poiType);
            }
        }
    }

    /**
     * Clears both the rows shown and the stored history.
     */
    final void clearHistory() {
        adapter.clear();
        GSDBManager.getInstance().clearSearchHistory();
    }

    /**
     * cityEName encodes the entry kind. A value containing #-# opens a web page with the marker
     * removed, and DISTRICT opens the destination. A district id with a city name and a mapped type
     * opens a POI detail. Anything else reruns the keyword search. Only that last case saves a new entry; the
     * others update the existing one.
     */
    void onHistoryClicked(GSSearchHistoryEntity searchHistoryEntity) {
        GSCommonUtil.trackEventSimple("c_gs_historyaera");
        if (searchHistoryEntity.getCityEName() != null && searchHistoryEntity.getCityEName().contains("#-#")) {
            GSDBManager.getInstance().updateSearchHistory(searchHistoryEntity);
            GSWebFragment.start(getActivity(), searchHistoryEntity.getCityEName().replace("#-#", ""), "");
            return;
        } else if (searchHistoryEntity.getCityEName() != null && searchHistoryEntity.getCityEName().equals("DISTRICT")) {
            GSDBManager.getInstance().updateSearchHistory(searchHistoryEntity);
            // The district id is unboxed with intValue, so it must be non-null for this kind.
            DestinationActivity.start(getActivity(), searchHistoryEntity.getDistrictId().intValue());
            return;
        } else if (searchHistoryEntity.getDistrictId() != null && !GSStringHelper.isEmpty(searchHistoryEntity.getCityName())
                && searchHistoryEntity.getCityEName() != null && toPoiType(searchHistoryEntity.getCityEName()) != null) {
            GSDBManager.getInstance().updateSearchHistory(searchHistoryEntity);
            GSPOIDetailFragment.openPoiDetail(getActivity(), toPoiType(searchHistoryEntity.getCityEName()).poiType, searchHistoryEntity.getCityName(), searchHistoryEntity.getDistrictId().intValue());
        } else {
            GSDBManager.getInstance().saveSearchHistory(searchHistoryEntity.getKeyword());
            // A districtId of 0 marks the search as HomeSearch and any other value as LocalSearch.
            GSTTDTabFragment.startTddWithKeyword(getActivity(), poiTypes, districtId, searchHistoryEntity.getKeyword(),
                    districtId == 0 ? GSFromChannel.HomeSearch : GSFromChannel.LocalSearch);
        }
    }

    /**
     * Maps five type strings to POI types and returns null for any other; poiType must be
     * non-null, since equals is called on it.
     */
    GSTTDPoiType toPoiType(String poiType) {
        return poiType.equals("DISTRICT") ? GSTTDPoiType.DESTINATION :
                poiType.equals("SIGHT") ? GSTTDPoiType.SIGHT :
                        poiType.equals("SHOP") ? GSTTDPoiType.SHOPPING :
                                poiType.equals("ENTERTAINMENT") ? GSTTDPoiType.FUNNY :
                                        poiType.equals("RESTAURANT") ? GSTTDPoiType.RESTAURANT : null;
    }

    final void updateHistoryVisibility() {
        // The history layout shows only while the adapter has no rows.
        historyLayout.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }


    void requestSuggestions(String tip) {
        // Cleared first, so types collected for an earlier keyword are not reused.
        poiTypes.clear();
        // Empty or null text clears the list and shows the history layout instead of calling the
        // server.
        if (TextUtils.isEmpty(tip)) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            updateHistoryVisibility();
        } else {
            PoiTipRequestModel requestModel = new PoiTipRequestModel();
            requestModel.Keyword = tip;
            // Tip-list and full modes ask for 100 results; the other modes ask for 3.
            if (searchType == TYPE_TIP_LIST || searchType == TYPE_FULL_SEARCH) {
                requestModel.Count = 100;
            } else {
                requestModel.Count = 3;
            }
            requestModel.TipType = tipTypes;
            // A district id of 0 leaves TipDistId unset.
            if (districtId > 0)
                requestModel.TipDistId = districtId;
            // The current district and coordinates are read from the location manager at request
            // time.
            requestModel.NowDistId = CTLocatManager.getDistrictId();
            requestModel.Lat = CTLocatManager.getLatitude();
            requestModel.Lng = CTLocatManager.getLongitude();
            // The callback keeps the text that was requested.
            GSApiManager.getInstance().getSuggestList(requestModel, new PoiTipCallback(this,getActivity(), tip));
        }
    }

    protected void showHistory() {
        adapter.clear();
        List<GSSearchHistoryEntity> list = getRecentHistory();

        // Notification is off during the loop to avoid one refresh per row; the adds after it
        // notify again.
        adapter.setNotifyOnChange(false);
        for (GSSearchHistoryEntity cacheItem : list) {
            Wrapper wrapper = new Wrapper(null, cacheItem);
            adapter.add(wrapper);
        }
        adapter.setNotifyOnChange(true);

        // The three marker rows follow only when there is history; for example, 7 stored entries
        // give 5 history rows plus 3 markers.
        if (list.size() > 0) {
            adapter.add(new Wrapper(null, "EXTRA_SPAN"));
            adapter.add(new Wrapper(null, "EXTRA_CLEAR_HISTORY"));
            adapter.add(new Wrapper(null, "EXTRA_FOOTER"));
        }

    }


    public List<GSSearchHistoryEntity> getRecentHistory() {
        List<GSSearchHistoryEntity> list = new ArrayList<GSSearchHistoryEntity>();
        // History is read only in district and home modes, or when no arguments were given; other
        // modes get an empty list.
        if (searchType != TYPE_TIP_LIST && searchType != TYPE_FULL_SEARCH) {
            list = GSDBManager.getInstance().getSearchHistory();
            // Capped at the first 5 entries; subList returns a view backed by the list from the
            // database manager.
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
        }
        return list;
    }

    public List<GSSearchHistoryEntity> getAllHistory() {
        List<GSSearchHistoryEntity> list;
        // Unlike getRecentHistory, this list is neither capped nor filtered by mode.
        list = GSDBManager.getInstance().getSearchHistorySorted();
        return list;
    }


}
