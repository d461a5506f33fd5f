/*
 * Handles the suggested-district response for the list fragment. Page 1 replaces the rows and
 * later pages append to them. It then shows the empty view, the no-more-data footer or the
 * load-more footer, and any error shows the exception view.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSuggestDistrictListResponseModel;

class DistrictListCallback extends
        GSApiCallback<GetSuggestDistrictListResponseModel> {

    final GSTTDListFragment listFragment;

    DistrictListCallback(GSTTDListFragment listFragment, Context context) {
        super(context);
        this.listFragment = listFragment;
    }

    @Override
    protected void onSuccess(GetSuggestDistrictListResponseModel response) {
        if (response != null) {
            listFragment.loadingLayout.hideLoadingView();

            // A zero TotalCount counts as empty only on page 1. On a later page it falls through
            // to the append branch and adds nothing.
            if (response.TotalCount == 0
                    && listFragment.pageParameter.pageIndex == 1) {
                listFragment.adapter.clear();
                listFragment.loadingLayout.showEmptyView();
                listFragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
            } else {
                // Rows are cleared only on page 1, so rows from earlier pages stay when pageIndex
                // has been advanced by a pull-up.
                if (!listFragment.adapter.isEmpty()
                        && listFragment.pageParameter.pageIndex == 1) {
                    listFragment.adapter.clear();
                }
                listFragment.adapter
                        .addAll(GSTTDSevice
                                .toDestinationModels(response.SuggestDistrictList));
                if (listFragment.adapter.getCount() == 0) {
                    listFragment.loadingLayout.showEmptyView();
                } else {
                    listFragment.listView.setOnItemClickListener(new DistrictItemClickListener(this));
                    // Example: TotalCount 25 with 20 rows loaded shows load more; once the next
                    // page brings the count to 25, the footer shows no-more-data.
                    if (listFragment.adapter.getCount() >= response.TotalCount) {
                        listFragment.listView.showNoMoreData();
                    } else {
                        listFragment.listView.showLoadMore();
                    }
                }
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        listFragment.loadingLayout.showExceptionView();
    }
}
