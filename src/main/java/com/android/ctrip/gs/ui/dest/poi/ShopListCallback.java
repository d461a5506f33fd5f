/*
 * Handles the shop search response, converting AllShopList through GSTTDSevice.toShoppingModels
 * into adapter rows. The first page replaces the rows and later pages add to them, and the footer
 * depends on whether the adapter has reached TotalCount. Success notifies the static mapCallback
 * that the map can show and failure hides it.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSearchShopListResponseModel;

class ShopListCallback extends
        GSApiCallback<GetSearchShopListResponseModel> {

    private final GSTTDListFragment listFragment;

    ShopListCallback(GSTTDListFragment listFragment, Context context) {
        super(context);
        this.listFragment = listFragment;
    }

    @Override
    protected void onSuccess(GetSearchShopListResponseModel response) {
        if (response != null) {
            listFragment.loadingLayout.hideLoadingView();

            // A zero TotalCount on page 1 clears the list and shows the empty view with the
            // building icon. On later pages the result goes to the append branch instead.
            if (response.TotalCount == 0
                    && listFragment.pageParameter.pageIndex == 1) {
                listFragment.adapter.clear();
                listFragment.loadingLayout.showEmptyView();
                listFragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
            } else {
                // Rows from earlier pages survive a pull-up because they are cleared only when
                // pageIndex is 1.
                if (!listFragment.adapter.isEmpty()
                        && listFragment.pageParameter.pageIndex == 1) {
                    listFragment.adapter.clear();
                }
                listFragment.adapter.addAll(GSTTDSevice
                        .toShoppingModels(response.AllShopList));
                listFragment.listView.setOnItemClickListener(listFragment.itemClickListener);

                GSTTDListFragment.mapCallback.onMapShown();

                // Example: TotalCount 12 with 12 rows shows no-more-data. With 10 rows it shows
                // load more and consumes isRefreshing by scrolling to the top.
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
