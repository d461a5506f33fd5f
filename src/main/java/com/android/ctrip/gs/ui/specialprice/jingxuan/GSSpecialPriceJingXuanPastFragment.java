/*
 * Shows earlier 特价精选 issues in a pull-to-refresh PinnedSectionListView. show stores the starting
 * version index in the argument bundle. onActivityCreated reads that index into argVersionIndex
 * and versionIndex, sets up a GSSpecialPriceJingXuanPastAdapter on the list, shows the loading
 * layout and calls loadData. loadData requests the goods list for versionIndex through
 * GSApiManager with a PastListCallback. Back, retry and pull-to-refresh each go to a listener
 * object that is given this fragment.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetCheaperGoodsListRequestModel;
import gs.business.model.api.model.GetCheaperGoodsListResponseModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.widget.PinnedSectionListView;
import com.android.ctrip.gs.ui.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价精选往期列表
 */
public class GSSpecialPriceJingXuanPastFragment extends GSBaseFragment {
    /**
     * Bundle key shared by show, which writes it, and onActivityCreated, which reads it.
     */
    public static final String KEY_VERSION_INDEX = "VersionIndex";

    GSFrameLayout4Loading loadingLayout;
    PullToRefreshPinnedSectionListView listView;

    List<GetCheaperGoodsListResponseModel> pastList = new ArrayList<GetCheaperGoodsListResponseModel>();
    GSSpecialPriceJingXuanPastAdapter adapter = null;

    /**
     * versionIndex is the issue index the next request uses; argVersionIndex keeps the value
     * passed in through show. Both stay 0 when there are no arguments.
     */
    long versionIndex = 0;
    long argVersionIndex = 0;

    public static void show(FragmentManager manager, long versionIndex) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_VERSION_INDEX, versionIndex);

        GSSpecialPriceJingXuanPastFragment f = new GSSpecialPriceJingXuanPastFragment();
        f.setArguments(bundle);

        GSFragmentManager.addFragment(manager, f);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "PrecheapList";
        View v = inflater.inflate(R.layout.gs_fragment_specialprice_jingxuan_past, null);
        loadingLayout = (GSFrameLayout4Loading) v.findViewById(R.id.mLoadingLayout);
        listView = (PullToRefreshPinnedSectionListView) v.findViewById(R.id.mListView);

        v.findViewById(R.id.mBtnBack).setOnClickListener(new PastBackClickListener(this));
        ((TextView) v.findViewById(R.id.mTitlebarText)).setText("特价精选往期");
        v.findViewById(R.id.mCollect).setVisibility(View.INVISIBLE);
        // This screen hides share and collect with INVISIBLE, so the title bar keeps its layout.
        v.findViewById(R.id.mShare).setVisibility(View.INVISIBLE);

        loadingLayout.setRetryListener(new PastRetryListener(this));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key gives 0, the same value as a missing bundle.
            argVersionIndex = bundle.getLong(KEY_VERSION_INDEX, 0);
            versionIndex = argVersionIndex;
        }

        adapter = new GSSpecialPriceJingXuanPastAdapter(getActivity());
        ((PinnedSectionListView) listView.getRefreshableView()).setCacheColorHint(Color.parseColor("#00000000"));
        listView.setAdapter(adapter);
        ((PinnedSectionListView) listView.getRefreshableView()).setDividerHeight(0);
        listView.setOnRefreshListener(new PastRefreshListener(this));

        // Loading starts only after the adapter and refresh listener are set, so the callback
        // finds the list ready.
        loadingLayout.showLoading();
        loadData();
    }

    final void loadData() {
        GetCheaperGoodsListRequestModel request = new GetCheaperGoodsListRequestModel();
        // A negative index is clamped to 0 and written back to the field. For example, -1 becomes
        // 0 for this request and for later ones.
        if (versionIndex < 0) versionIndex = 0;
        request.VersionIndex = versionIndex;
        GSApiManager.getInstance().getCheaperGoodsList(request, new PastListCallback(this, getActivity()));
    }
}
