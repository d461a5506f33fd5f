/*
 * Builds the sight detail screen from the aggregate reply. It hides the loading views and converts
 * the aggregate into the shared detail model. It binds the header, the body fragment and the
 * footer to that model. It then attaches collect, share and write-review listeners that hold the
 * aggregate, and the collected flag set earlier by the collection check drives the icon refresh
 * here.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.model.api.model.SightDetailAggregate;

/**
 * 景点详情的API返回结构的处理
 */
class SightDetailApiCallback extends GSApiCallback<GetSightDetailAggregateResponseModel> {
    GSPOIDetailFragment poiDetailFragment;

    SightDetailApiCallback(GSPOIDetailFragment poiDetailFragment, Context context) {
        super(context);
        this.poiDetailFragment = poiDetailFragment;
    }

    @Override
    protected void onSuccess(GetSightDetailAggregateResponseModel result) {
        // Loading views are cleared and the bottom bar is shown before the null check, so a null
        // result leaves an empty screen without the exception view.
        poiDetailFragment.loadingLayout.hideLoadingView();
        poiDetailFragment.coverProgress.setVisibility(View.GONE);
        poiDetailFragment.bottomLayout.setVisibility(View.VISIBLE);
        if (result != null) {
            final SightDetailAggregate model = result.SightDetailAggregate;
            GSPoiDetailHeadView headView = new GSPoiDetailHeadView(poiDetailFragment, poiDetailFragment.rootView, GSTTDPoiType.SIGHT);
            GSBasePoiDetailModel detailModel = GSTTDSevice.toSightPoiDetail(model);
            //绑定头部信息
            headView.bind(detailModel, GSTTDPoiType.SIGHT);
            //绑定数据到body view
            GSSightBodyFragment sightBodyFragment = (GSSightBodyFragment) poiDetailFragment.bodyFragment;
            sightBodyFragment.showSight(detailModel, model, GSTTDPoiType.SIGHT);

            //绑定底部的View
            GSPoiDetailFooterView footerView = new GSPoiDetailFooterView(poiDetailFragment.getActivity(), poiDetailFragment.rootView);
            footerView.bind(detailModel, GSTTDPoiType.SIGHT);
            //body view滚动到头部
            poiDetailFragment.scrollView.smoothScrollTo(0, 0);

            poiDetailFragment.backButton.setImageResource(R.drawable.icon_back);
            //判断收藏状态
            poiDetailFragment.updateCollectIcon();

            // The collect listener is an inner class of the fragment, hence the
            // poiDetailFragment.new form; it gets 1L together with the district and sight ids.
            poiDetailFragment.collectButton.setOnClickListener(poiDetailFragment.new CollectClickListener(1L, model.DistrictId, model.SightId));
            //分享
            poiDetailFragment.shareButton.setOnClickListener(new SightShareClickListener(this, model));
            //写点评
            poiDetailFragment.writeCommentLayout.setOnClickListener(new SightCommentClickListener(this, model));
        }
    }

    @Override
    protected void onError(int i, String errorMsg) {
        poiDetailFragment.loadingLayout.showExceptionView();
    }
}
