/*
 * Handles the reply to a district goods page request for a GSTTDListFragment, filling its adapter
 * and setting its loading and paging state. On success it either shows an empty view for an empty
 * first page, or adds the new rows and tells the list whether more pages remain. Reloading page
 * one replaces the earlier rows. On error it shows the exception view.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetDistrictGoodsInfoV6ResponseModel;

class DistrictGoodsCallback extends GSApiCallback<GetDistrictGoodsInfoV6ResponseModel> {

    DistrictGoodsCallback(GSTTDListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    final GSTTDListFragment fragment;

    @Override
    protected void onSuccess(GetDistrictGoodsInfoV6ResponseModel result) {
        // A null result does nothing, so the loading view stays as it was.
        if (result != null) {
            fragment.loadingLayout.hideLoadingView();
            // An empty first page clears stale rows and returns early, so no click listener or
            // paging state is set.
            if (result.TotalCount == 0 && fragment.pageParameter.pageIndex == 1) {
                fragment.adapter.clear();
                fragment.loadingLayout.showEmptyView();
                fragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
                return;
            }
            if (!fragment.adapter.isEmpty() && fragment.pageParameter.pageIndex == 1) {
                fragment.adapter.clear();
            }
            fragment.adapter.addAll(GSTTDSevice.toRecommendGoodsModels(result.RecommendGoodsList));
            fragment.listView.setItemClickListener(new TTDItemClickListener(this));
            // Example: 20 rows held with TotalCount 45 means more data remains; once 45 of 45 are
            // held, no more pages load.
            if (fragment.adapter.getCount() >= result.TotalCount) {
                fragment.listView.setNoMoreData();
            } else {
                fragment.listView.setHasMoreData();
            }
        }
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        fragment.loadingLayout.showExceptionView();
    }
}
