/*
 * Appends pages of recommended travel notes to the fragment's list and manages the loading, empty
 * and exception views. A TotalCount of 0 shows the empty view. Otherwise the rows are appended,
 * and pull-up is turned off once the adapter holds TotalCount rows or more. It shares currentPage
 * with the pull-up and retry listeners, which advance or reset it before each request.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetRecommendsTravelsListResponseModel;

class RecommendListCallback extends GSApiCallback<GetRecommendsTravelsListResponseModel> {
    final GSRecommendTravelsListFragment fragment;

    RecommendListCallback(GSRecommendTravelsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetRecommendsTravelsListResponseModel result) {
        fragment.loadingView.hideLoadingView();
        if (result != null) {
            // A total of 0 shows the empty view whatever the adapter already holds.
            if (result.TotalCount == 0) {
                fragment.loadingView.showEmptyView();
            } else {
                fragment.adapter.addAll(result.TravelList);

                if (fragment.adapter.getCount() >= result.TotalCount) {
                    fragment.listView.disablePullUpLoad();
                } else {
                    fragment.listView.onPullUpRefreshComplete();
                }
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        // With no rows shown, the error code goes to the exception view. Pull-up loading stays
        // enabled; a failed later page is asked for again by the next pull-up.
        if (fragment.adapter.getCount() > 0) {
            // Stepping back keeps the page count in line with the rows shown; a failed page 3
            // leaves currentPage at 2, so the next pull-up asks for 3 again.
            fragment.currentPage--;
            fragment.loadingView.hideLoadingView();
            fragment.listView.onPullUpRefreshComplete();
        } else {
            fragment.loadingView.showExceptionView(errorCode);
        }
    }
}
