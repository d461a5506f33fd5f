/*
 * Fills the list fragment with entertainment results converted by
 * GSTTDSevice.toEntertainmentModels. Page 1 replaces the rows and later pages append to them, and
 * the footer switches to no-more-data once the adapter holds TotalCount rows. A success tells the
 * static mapCallback to show the map and an error hides it, and the isRefreshing flag set by the
 * sort and distance pickers is consumed here.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetEntertainmentListForAPP620ResponseModel;

class EntertainmentListCallback extends
        GSApiCallback<GetEntertainmentListForAPP620ResponseModel> {

    private final GSTTDListFragment listFragment;

    EntertainmentListCallback(GSTTDListFragment listFragment, Context context) {
        super(context);
        this.listFragment = listFragment;
    }

    @Override
    protected void onSuccess(GetEntertainmentListForAPP620ResponseModel response) {
        if (response != null) {
            listFragment.loadingLayout.hideLoadingView();

            // An empty first page clears stale rows before showing the empty view with the
            // building icon.
            if (response.TotalCount == 0
                    && listFragment.pageParameter.pageIndex == 1) {
                listFragment.adapter.clear();
                listFragment.loadingLayout.showEmptyView();
                listFragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
            } else {
                if (!listFragment.adapter.isEmpty()
                        && listFragment.pageParameter.pageIndex == 1) {
                    listFragment.adapter.clear();
                }
                listFragment.adapter.addAll(GSTTDSevice
                        .toEntertainmentModels(response.EntertainmentList));
                listFragment.listView.setOnItemClickListener(listFragment.itemClickListener);

                // mapCallback is static on GSTTDListFragment, so every fragment instance notifies
                // the same registered listener.
                GSTTDListFragment.mapCallback.onMapShown();

                if (listFragment.adapter.getCount() >= response.TotalCount) {
                    listFragment.listView.showNoMoreData();
                } else {
                    listFragment.listView.showLoadMore();
                    // isRefreshing is cleared only on this branch, so it stays true when the whole
                    // result already fits in the adapter.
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
