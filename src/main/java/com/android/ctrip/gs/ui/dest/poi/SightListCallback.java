/*
 * Handles the sight list response, converting SightList through GSTTDSevice.toSightModels and
 * adding the result to the adapter. Page 1 replaces existing rows and later pages append, and the
 * footer shows no-more-data once the count reaches TotalCount. Success calls the static
 * mapCallback to show the map and an error calls it to hide the map.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;

class SightListCallback extends
        GSApiCallback<GetSightListForAPP620ResponseModel> {

    private final GSTTDListFragment listFragment;

    SightListCallback(GSTTDListFragment listFragment, Context context) {
        super(context);
        this.listFragment = listFragment;
    }

    @Override
    protected void onSuccess(GetSightListForAPP620ResponseModel response) {
        if (response != null) {
            listFragment.loadingLayout.hideLoadingView();
            // Only page 1 can show the empty view; a zero TotalCount on a later page adds no rows
            // and keeps what is loaded.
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
                        .toSightModels(response.SightList));
                // The click listener is reinstalled on every successful load, so the fragment's
                // current itemClickListener is always the one in use.
                listFragment.listView.setOnItemClickListener(listFragment.itemClickListener);

                GSTTDListFragment.mapCallback.onMapShown();

                // Example: TotalCount 45 with 40 rows shows load more, and a pending isRefreshing
                // from the sort or distance picker scrolls to the top and is cleared; at 45 rows
                // the footer shows no-more-data.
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
