/*
 * Shows up to one page of districts near the current location, with a footer that links to a full
 * list. onCreateView wires the list, the adapter, the footer and the loading layout, then calls
 * loadData, whose DistrictListCallback fills the adapter through these package-visible fields.
 * RetryClickListener calls loadData again, MoreClickListener opens the full list, and launch hosts
 * this fragment in GSCommonActivity.
 */
package com.android.ctrip.gs.ui.dest.surrounding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetDistrictListForAppRequestModel;
import gs.business.model.api.model.Result_____;
import gs.business.utils.CTLocatManager;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GSHotSurroundingListFragment extends GSBaseFragment {
    /**
     * Package-visible so the callback and listeners in this package can reach them. They are
     * assigned in onCreateView and must be set before loadData or any listener runs.
     */
    GSHotSurroundingAdapter adapter;
    View footerView;
    ListView listView;
    GSFrameLayout4Loading loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.PageCode = "HotSurrounding";
        View view = inflater.inflate(R.layout.hot_surrounding_list_fragment, container, false);
        this.listView = (ListView) view.findViewById(R.id.hot_surrounding_list);
        this.loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.hot_surrounding_list_loadinglayout);
        this.adapter = new GSHotSurroundingAdapter(getActivity());
        this.footerView = inflater.inflate(R.layout.gs_hot_surroundinglist_bottom, null);
        // Older Android ListView versions require addFooterView to be called before setAdapter, so
        // this order matters.
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.adapter);
        // Called only after loadingLayout and adapter are assigned, because loadData and its
        // callback use both.
        loadData();
        this.loadingLayout.setRefreshListener(new RetryClickListener(this));
        this.footerView.findViewById(R.id.introduce_content).setOnClickListener(new MoreClickListener(this));
        return view;
    }

    /**
     * Shows the loading view, then requests up to 15 districts starting at 1 within Distance
     * 300000 of the current coordinates. Results are ordered by Score_Desc, exclude the current
     * district id, and ask for images in the C_100_100 size.
     */
    final void loadData() {
        this.loadingLayout.showLoadingView();
        GetDistrictListForAppRequestModel param = new GetDistrictListForAppRequestModel();
        List<String> list = new ArrayList<>();
        list.add("C_100_100");
        param.ImageSizes = list;
        param.Coord.Lat = CTLocatManager.getLatitude();
        param.Coord.Lng = CTLocatManager.getLongitude();
        param.Distance = 300000L;
        param.Start = 1L;
        param.Count = 15L;
        param.DistrictType = "";
        param.OrderType = "Score_Desc";
        param.ExcludeDistrictId = CTLocatManager.getDistrictId();
        param.MinScore = 0.0d;
        param.QueryType = "nearby";
        GSApiManager.getInstance().getDistrictListForApp(param, new DistrictListCallback(this, getActivity()));
    }

    /**
     * Copies the name, introduction, distance and id from each API result into a new
     * GSSurroundingModel. imageUrl comes from the first ImageSizeMap entry only when that map has
     * entries, otherwise it keeps its "" default. An empty result gives an empty list.
     */
    public ArrayList<GSSurroundingModel> toSurroundingModels(List<Result_____> result) {
        ArrayList<GSSurroundingModel> rst = new ArrayList<>();
        Iterator<Result_____> it = result.iterator();
        while (it.hasNext()) {
            Result_____ r = it.next();
            GSSurroundingModel m = new GSSurroundingModel();
            m.name = r.Name;
            m.introduce = r.Introduce;
            m.distance = r.Distance;
            m.districtId = r.Id;
            if (r.ImageSizeMap.size() > 0) {
                m.imageUrl = r.ImageSizeMap.get(0).ImageUrl;
            }
            rst.add(m);
        }
        return rst;
    }

    /**
     * Starts GSCommonActivity hosting this fragment with an empty argument bundle.
     */
    public static void launch(Activity ctx) {
        GSCommonActivity.start(ctx, GSHotSurroundingListFragment.class, new Bundle());
    }
}
