/*
 * Fills the list with special food results. Unlike the other list callbacks it does no TotalCount
 * check: it shows no-more-data whenever rows exist, and it installs a FoodItemClickListener bound
 * to this response.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSpecialFoodPageViewModelResponseModel;

class SpecialFoodListCallback extends
        GSApiCallback<GetSpecialFoodPageViewModelResponseModel> {

    final GSTTDListFragment listFragment;

    SpecialFoodListCallback(GSTTDListFragment listFragment, Context context) {
        super(context);
        this.listFragment = listFragment;
    }

    @Override
    protected void onSuccess(GetSpecialFoodPageViewModelResponseModel response) {
        if (response != null) {
            listFragment.loadingLayout.hideLoadingView();
            // Rows are cleared only on page 1; PullUpRefreshListener never advances pageIndex for
            // FOOD.
            if (!listFragment.adapter.isEmpty()
                    && listFragment.pageParameter.pageIndex == 1) {
                listFragment.adapter.clear();
            }
            listFragment.adapter
                    .addAll(GSTTDSevice
                            .toSpecialFoodModels(response.SpecialFoodViewModels));
            // An empty adapter after adding shows the empty view with the building icon, on any
            // page.
            if (listFragment.adapter.getCount() == 0) {
                listFragment.loadingLayout.showEmptyView();
                listFragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
            } else {
                //设置点击的响应
                listFragment.listView.showNoMoreData();
                // A new listener replaces the old one on each load, so taps index into the
                // SpecialFoodViewModels of the latest response.
                listFragment.listView.setOnItemClickListener(new FoodItemClickListener(this, response));
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        listFragment.loadingLayout.showExceptionView();
    }
}
