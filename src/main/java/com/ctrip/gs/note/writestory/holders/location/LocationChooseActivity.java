/*
 * Implements a screen for picking a location: start() opens it with coordinates, it reads a
 * SearchCriteria from the intent, queries the location service with it and lists the results; a
 * tap on a row or on the not_show_location label ends the screen with a LocationInfo result. One
 * SearchCriteria instance is shared by the activity and every LocationSearchCallback, and
 * changeKeyword mutates it in place as the user types. Every non-empty edit sends a new request
 * that cancels the pending one; the callback fills the list and calls showState, which toggles
 * four views according to BodyState.
 */
package com.ctrip.gs.note.writestory.holders.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.image.TagViewFactory;
import com.ctrip.gs.note.writestory.serverconn.PlaceInfo;

import gs.business.common.TraceUtil;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetLocationRequestModel;
import gs.business.retrofit2.models.GetLocationResponseModel;
import gs.business.view.GSBaseActivity;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

/**
 * 选择地点页面
 */
public class LocationChooseActivity extends GSBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Request code passed to startActivityForResult by start(); the calling activity matches it
     * when the result comes back and reads the chosen LocationInfo from EXTRA_SELECT_LOCATION.
     */
    public static final int REQUEST_CODE = 1234;
    public static final String EXTRA_SELECT_LOCATION = "SELECT_LOCATION";
    /**
     * Key under which start() stores the Serializable SearchCriteria and readIntentCriteria reads
     * it back.
     */
    static final public String EXTRA_FILED_DATA = "FILED_DATA";
    public static final String TAG = LocationChooseActivity.class.getCanonicalName();
    ListView resultList;
    /**
     * Read from the intent in onCreate; the same object is passed to every request and callback,
     * so keyword changes are seen by all of them.
     */
    public SearchCriteria criteria;
    private EditText searchInput;
    private View clearInputView;
    private TextView hintLabel;
    private View noMoreHintView;
    private View cancelView;
    private TextView hintView;
    private View emptyView;
    private TextView noDataHintView;
    /**
     * Pending request, kept so the next requestLocations call can cancel it before starting
     * another.
     */
    private Call<GetLocationResponseModel> locationCall;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            TraceUtil.logAction("c_cancel");
            finish();
        } else if (v.getId() == R.id.clear_input) {
            searchInput.setText("");
        } else if (v.getId() == R.id.search_input) {
            TraceUtil.logAction("c_search");
        } else if (v.getId() == R.id.not_show_location) {
            this.finishWithResult(new LocationInfo());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each non-empty change sends a new request; clearing the text sends none and only
        // switches views through resolveState, so the list keeps whatever adapter the last
        // response set.
        if (!TextUtils.isEmpty(s)) {
            requestLocations(criteria.changeKeyword(String.valueOf(s)));
        } else {
            showState(resolveState(criteria.changeKeyword("")));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Each case sets all four views (list, hint, empty view, no-more hint), so no earlier state
     * leaves a view showing.
     */
    void showState(BodyState state) {
        switch (state) {
            case INIT_LOCATION:
                resultList.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                noMoreHintView.setVisibility(View.GONE);
                break;
            case INIT_NO_LOCATION:
                resultList.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                noMoreHintView.setVisibility(View.VISIBLE);
                break;
            case SEARCH_AVAILABLE:
                resultList.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                noMoreHintView.setVisibility(View.GONE);
                break;
            case SEARCH_UNAVAILABLE:
                resultList.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                noMoreHintView.setVisibility(View.GONE);
                // Shows the current input text inside the quote marks of the not-found message.
                noDataHintView.setText("找不到“" + searchInput.getText() + "”");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // criteria is read first because fetchIfLocated, at the end of onCreate, dereferences it;
        // views are bound before listeners are attached to them.
        readIntentCriteria();
        super.onCreate(savedInstanceState);
        PageCode = "editepage_location";
        setContentView(R.layout.layout_story_location_choose_activity);
        bindViews();
        bindListeners();
        fetchIfLocated(criteria);
    }

    private void fetchIfLocated(SearchCriteria criteria) {
        // All four coordinates equal to the text "0" means there is nothing to search around, so
        // no request is sent and the views keep their layout state; e.g. start(a, "0", "0", "0",
        // "0") opens with no request.
        boolean isNoLocation = criteria.picLat.equals("0") &&
                criteria.picLon.equals("0") &&
                criteria.lat.equals("0") &&
                criteria.lon.equals("0");
        if (!isNoLocation) requestLocations(criteria);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        clearInputView.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        hintLabel.setOnClickListener(this);
    }

    private void readIntentCriteria() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With no extras or no such extra, criteria is left null, and dump runs only when it
            // was found.
            criteria = (SearchCriteria) getIntent().getExtras().getSerializable(EXTRA_FILED_DATA);
            if (criteria != null) {
                criteria.dump();
            }
        }
    }


    /**
     * Picks the view state without a request: any keyword gives SEARCH_AVAILABLE, while an empty
     * one gives INIT_NO_LOCATION when all four coordinates are "0" and INIT_LOCATION otherwise;
     * SEARCH_UNAVAILABLE is set only by LocationSearchCallback.
     */
    private BodyState resolveState(SearchCriteria criteria) {
        if (TextUtils.isEmpty(criteria.keyword)) {
            if (criteria.picLat.equals("0")
                    && criteria.picLon.equals("0")
                    && criteria.lat.equals("0")
                    && criteria.lon.equals("0")) {
                return BodyState.INIT_NO_LOCATION;
            } else {
                return BodyState.INIT_LOCATION;
            }

        } else {
            return BodyState.SEARCH_AVAILABLE;
        }
    }

    /**
     * Must run after setContentView, since every lookup searches that layout; hintLabel is the
     * view with id not_show_location.
     */
    public void bindViews() {
        cancelView = findViewById(R.id.cancel);
        resultList = (ListView) findViewById(R.id.default_list);
        hintView = (TextView) findViewById(R.id.location_hint);

        hintLabel = (TextView) findViewById(R.id.not_show_location);
        emptyView = findViewById(R.id.empty_view);
        clearInputView = findViewById(R.id.clear_input);
        noMoreHintView = findViewById(R.id.no_more_hint);
        searchInput = (EditText) findViewById(R.id.search_input);
        noDataHintView = (TextView) findViewById(R.id.no_data_hint);
    }

    /**
     * Returns RESULT_OK with the chosen LocationInfo as a Serializable extra under
     * EXTRA_SELECT_LOCATION, then closes the screen.
     */
    public void finishWithResult(LocationInfo selectLocation) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECT_LOCATION, selectLocation);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Coordinates must parse as doubles; Double.valueOf throws NumberFormatException on text such
     * as "" or null. Each call cancels the previous locationCall before replacing it.
     */
    public void requestLocations(SearchCriteria criteria) {
        GetLocationRequestModel requestModel = new GetLocationRequestModel();
        requestModel.lat = Double.valueOf(criteria.lat);
        requestModel.lng = Double.valueOf(criteria.lon);
        requestModel.keyword = criteria.keyword;
        requestModel.pageNo = criteria.pageIndex;
        requestModel.pageSize = criteria.pageSize;
        requestModel.piclat = Double.valueOf(criteria.picLat);
        requestModel.piclon = Double.valueOf(criteria.picLon);
        if (locationCall != null) {
            locationCall.cancel();
        }
        // The callback gets the shared criteria object, so it judges the response by the keyword
        // current when the response arrives, not when the request was sent.
        locationCall = ServiceGenerator.generate().getLocationHint(requestModel);
        locationCall.enqueue(new LocationSearchCallback(this, criteria));
    }

    /**
     * Opens the picker with an empty keyword, pageIndex 0 and pageSize 1000; coordinates travel as
     * strings and are parsed only when a request is built.
     */
    static public void start(Activity activity, String lat, String lon, String pitLat, String pitLon) {
        TraceUtil.logAction("c_location");
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FILED_DATA, SearchCriteria.buildCriteria("", lat, lon, 0, 1000, pitLat, pitLon));
        Intent intent = new Intent(activity, LocationChooseActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, LocationChooseActivity.REQUEST_CODE);
    }

    /**
     * States for showState: the INIT_ states are for an empty keyword, with or without
     * coordinates, and the SEARCH_ states are for a keyword, with results or without.
     */
    public enum BodyState {
        INIT_LOCATION, INIT_NO_LOCATION, SEARCH_AVAILABLE, SEARCH_UNAVAILABLE
    }

    static public class LocationViewHolder {

        public TextView nameView;
        /**
         * Sets visibility in both branches because getView reuses row views; with poiType 4 the
         * name and districtName are joined by a bullet and the district row is hidden, otherwise
         * the address fills the district row.
         */
        public void bind(LocationInfo location) {
            if (location.poiType == 4) {
                nameView.setText(location.name + "•" + location.districtName);
                districtView.setVisibility(View.GONE);
            } else {
                districtView.setVisibility(View.VISIBLE);
                nameView.setText(location.name);
                districtView.setText(location.address);
            }
        }

        public TextView districtView;
        public View rootView;

        public LocationViewHolder(View itemView) {
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.name);
            districtView = (TextView) itemView.findViewById(R.id.district_name);
        }

    }

    /**
     * Serializable so finishWithResult can put it in an Intent; the no-argument constructor keeps
     * the default values listed here.
     */
    static public class LocationInfo implements Serializable {
        public long poiId = 0;
        public long poiType = 0;
        public String name = "添加地点";
        public long businessId = 0;
        public long districtId = 0;
        public String districtName = "";
        public String address = "";


        public LocationInfo(long businessId,
                            String name,
                            long poiId,
                            long poiType,
                            long districtId,
                            String districtName,
                            String address) {
            this.businessId = businessId;
            this.name = name;
            this.poiId = poiId;
            this.poiType = poiType;
            this.districtId = districtId;
            this.districtName = districtName;
            this.address = address;
        }

        public LocationInfo() {
        }

        /**
         * A null placeInfo gives the defaults; otherwise placeInfo.districtInfo must be non-null,
         * since its fields are read directly.
         */
        static public LocationInfo from(PlaceInfo placeInfo) {
            if (placeInfo == null) {
                return new LocationInfo();
            }
            return new LocationInfo(placeInfo.businessId, placeInfo.name, placeInfo.poiId, placeInfo.placeType, placeInfo.districtInfo.districtId, placeInfo.districtInfo.districtName, placeInfo.address);
        }
    }

    /**
     * Search parameters carried from start() through the intent to each request; coordinates are
     * kept as strings, and "0" is the value the checks treat as missing.
     */
    static public class SearchCriteria implements Serializable {
        static public final String TAG = SearchCriteria.class.getCanonicalName();
        public String lat = "0";
        public String lon = "0";
        public String keyword = "";
        public int pageIndex = 0;
        public int pageSize = 0;
        public String picLat = "0";
        public String picLon = "0";

        static public SearchCriteria buildCriteria(String keyword, String lat, String lon, int pageIndex, int pageSize, String picLat, String picLon) {
            return new SearchCriteria(keyword, lat, lon, pageIndex, pageSize, picLat, picLon);

        }

        public SearchCriteria(String keyword, String lat, String lon, int pageIndex, int pageSize, String picLat, String picLon) {
            this.keyword = keyword;
            this.lat = lat;
            this.lon = lon;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.picLat = picLat;
            this.picLon = picLon;
        }

        /**
         * Mutates and returns this same instance, so the activity's criteria and any callback
         * holding it change together.
         */
        public SearchCriteria changeKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public void dump() {
            Log.d(TAG, "dump:  keyword " + keyword + "  lat " + lat + "  lon " + lon + "  pageIndex " + pageIndex + "  pageSize " + pageSize + "  picLat " + picLat + "  picLon " + picLon);
        }

        /**
         * True when any of the four coordinates differs from "0"; the test compares text, so "0.0"
         * counts as a location while "0" does not.
         */
        public boolean hasLocation() {


            return !(lat.equals("0")
                    && lon.equals("0")
                    && picLon.equals("0")
                    && picLat.equals("0"));
        }
    }

    /**
     * Serves a fixed list of LocationInfo to the ListView; context must be the
     * LocationChooseActivity, because ItemClickListener casts it to that type.
     */
    public static class LocationAdapter extends BaseAdapter {
        private List<LocationInfo> locations;
        Context context;

        public LocationAdapter(Context context, List<LocationInfo> locations) {
            this.context = context;
            this.locations = locations;
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        @Override
        public Object getItem(int position) {
            return getLocation(position);
        }

        public LocationInfo getLocation(int i) {
            return locations.get(i);
        }


        @Override
        public long getItemId(int position) {
            // Row ids are simply list positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, but a new holder is built on each call since none is
            // stored on the view.
            if (convertView == null) {
                convertView = TagViewFactory.inflateLocationItem(context, parent);
            }
            LocationViewHolder viewHolder = new LocationViewHolder(convertView);
            LocationInfo location = getLocation(position);
            viewHolder.bind(location);
            // A new listener on each call binds the row to its current position, so a recycled
            // view never reports the row it showed before.
            convertView.setOnClickListener(new ItemClickListener(this, position));
            return convertView;
        }

    }


}
