/*
 * Handles the restaurant list response, turning Restaurants into adapter rows through
 * GSTTDSevice.toRestaurantModels. Page 1 replaces existing rows and later pages append, and
 * comparing the row count with TotalCount picks the no-more-data or load-more footer. A success
 * signals the static mapCallback to show the map and an error hides it.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetRestaurantListResponseModel;

class RestaurantListCallback extends GSApiCallback<GetRestaurantListResponseModel> {
    private final GSTTDListFragment listFragment;

    RestaurantListCallback(GSTTDListFragment listFragment, Context context) {
        super(context);
        this.listFragment = listFragment;
    }

    @Override
    protected void onSuccess(GetRestaurantListResponseModel response) {
        if (response != null) {
            listFragment.loadingLayout.hideLoadingView();

            // A result counts as empty only on page 1. An empty later page goes to the append
            // branch and adds nothing.
            if (response.TotalCount == 0 && listFragment.pageParameter.pageIndex == 1) {
                listFragment.adapter.clear();
                listFragment.loadingLayout.showEmptyView();
                listFragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
            } else {
                // Clearing only on page 1 keeps the pages already loaded when a pull-up has
                // advanced pageIndex.
                if (!listFragment.adapter.isEmpty()
                        && listFragment.pageParameter.pageIndex == 1) {
                    listFragment.adapter.clear();
                }
                listFragment.adapter.addAll(GSTTDSevice
                        .toRestaurantModels(response.Restaurants));
                listFragment.listView.setOnItemClickListener(listFragment.itemClickListener);

                GSTTDListFragment.mapCallback.onMapShown();

                // Example: TotalCount 30 with 20 rows shows load more, and if a sort or distance
                // pick set isRefreshing, the list scrolls to the top and the flag is cleared. At
                // 30 rows the footer shows no-more-data.
                if (listFragment.adapter.getCount() >= response.TotalCount) {
                    listFragment.listView.showNoMoreData();
                } else {
                    listFragment.listView.showLoadMore();
                    if (listFragment.isRefreshing) {
                        listFragment.listView.scrollToTop();
                        listFragment.isRefreshing = false;
                    }
                }
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        listFragment.loadingLayout.showExceptionView();
        GSTTDListFragment.mapCallback.onMapHidden();
    }
}
