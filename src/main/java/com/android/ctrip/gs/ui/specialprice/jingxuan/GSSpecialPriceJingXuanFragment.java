/*
 * Shows the current 特价精选 issue as a ListView of bargain goods, with a description header above the
 * goods and a footer holding a searchPast button. The back, share, past, item-click and retry
 * actions each go to a listener object that is given this fragment. onCreateView builds the views
 * and the adapter first; onActivityCreated then shows the loading layout and calls loadData.
 * loadData sends a GetCheaperGoodsListRequestModel through GSApiManager with a
 * JingXuanListCallback. share does nothing until responseModel and its CheaperGoods are set.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BargainGoodsList__;
import gs.business.model.api.model.GetCheaperGoodsListRequestModel;
import gs.business.model.api.model.GetCheaperGoodsListResponseModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceAdapter;
import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceShareUrl;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import gs.business.utils.GSShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 特价精选Fragment
 */
public class GSSpecialPriceJingXuanFragment extends GSBaseFragment {
    GSFrameLayout4Loading loadingLayout;
    private ListView listView;

    /**
     * Starts empty, and onCreateView builds the adapter from whatever this list holds at that
     * moment.
     */
    List<BargainGoodsList__> goodsList = new ArrayList<BargainGoodsList__>();
    GSSpecialPriceAdapter adapter = null;
    TextView descriptionView = null;

    private long versionIndex = 0;

    GetCheaperGoodsListResponseModel responseModel;

    /**
     * Creates the fragment, attaches a new argument Bundle to it and adds it to the given manager
     * through GSFragmentManager.addFragment.
     */
    public static void show(FragmentManager manager, long versionIndex) {
        GSSpecialPriceJingXuanFragment f = new GSSpecialPriceJingXuanFragment();
        Bundle args = new Bundle();
        f.setArguments(args);

        GSFragmentManager.addFragment(manager, f);
    }


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "CheapList";
        // Inflated with a null parent, so the root's layout params come from the container the
        // fragment is later placed in.
        View v = inflater.inflate(R.layout.gs_fragment_specialprice_jingxuan, null);
        loadingLayout = (GSFrameLayout4Loading) v.findViewById(R.id.mLoadingLayout);
        listView = (ListView) v.findViewById(R.id.mListView);
        v.findViewById(R.id.mBtnBack).setOnClickListener(new JingXuanBackClickListener(this));
        v.findViewById(R.id.mShare).setOnClickListener(new JingXuanShareClickListener(this));
        // INVISIBLE rather than GONE, so the hidden collect button still keeps its space in the
        // title bar.
        v.findViewById(R.id.mCollect).setVisibility(View.INVISIBLE);
        ((TextView) v.findViewById(R.id.mTitlebarText)).setText("特价精选");

        loadingLayout.setRetryListener(new JingXuanRetryListener(this));

        View header = inflater.inflate(R.layout.gs_specialprice_jingxuan_headerview, null);
        descriptionView = (TextView) header.findViewById(R.id.mDescriptionTv);
        // The header and footer are added before setAdapter, which older ListView versions
        // require. Passing false makes them unselectable rows that sit outside the goods list.
        listView.addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.gs_specialprice_jingxuan_footerview, null);
        footer.findViewById(R.id.searchPast).setOnClickListener(new JingXuanPastClickListener(this));
        listView.addFooterView(footer, null, false);

        adapter = new GSSpecialPriceAdapter(this, GSSpecialPriceAdapter.convertGoods(goodsList));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new JingXuanItemClickListener(this));
        return v;
    }

    final void share() {
        // Returns early while no response has arrived, because the share title and text both need
        // the issue version.
        if (responseModel == null || responseModel.CheaperGoods == null) return;

        String url = GSSpecialPriceShareUrl.selectShareUrl();
        // The issue version fills %d in the title. The goods count falls back to 0 when
        // BargainGoodsList is null. The same url goes both into the share text and the share link.
        GSShareHelper.showShareDialogWithTexts(getActivity(), String.format(Locale.getDefault(), "【特价精选第%d期】白菜价旅游产品", responseModel.CheaperGoods.Version),
                GSShareHelper.buildCheaperShareContents(responseModel.CheaperGoods.Version, responseModel.CheaperGoods.BargainGoodsList == null ? 0 : responseModel.CheaperGoods.BargainGoodsList.size(), url),
                "http://images4.cdn.example/target//fd/tg/g1/M00/08/A5/CghzfFUGg9-AT8_2AAAZns7veNI525.jpg",
                url);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading state is shown before the request starts, so the list area is covered until
        // the callback acts on the result.
        loadingLayout.showLoading();
        loadData();
    }

    final void loadData() {
        GetCheaperGoodsListRequestModel request = new GetCheaperGoodsListRequestModel();
        // The request asks for the issue at versionIndex, a private field that starts at 0.
        request.VersionIndex = versionIndex;
        GSApiManager.getInstance().getCheaperGoodsList(request, new JingXuanListCallback(this, getActivity()));
    }
}
