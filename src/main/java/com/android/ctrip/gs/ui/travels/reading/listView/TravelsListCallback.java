/*
 * Receives each page of the travel list request and updates fields it shares with the owning
 * fragment: loadingView, adapter, listView and pageIndex. On success it appends the page and tells
 * the list whether more pages remain. On failure it ends the pull-up if rows are already shown, or
 * shows an error view if nothing is shown yet. It works with the pull-up listener, which raises
 * pageIndex before each request.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTravelListForMobileResponseModel;

/**
 * 游记列表Api Callback
 */
class TravelsListCallback extends GSApiCallback<GetTravelListForMobileResponseModel> {

    final GSTravelsListFragment fragment;

    TravelsListCallback(GSTravelsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetTravelListForMobileResponseModel response) {
        fragment.loadingView.hideLoadingView();
        // A null response only hides the loading view and leaves the list unchanged.
        if(response!=null){
            if (response.TotalCount == 0) {
                fragment.loadingView.showEmptyView();
            } else {
                fragment.adapter.addAll(response.Result);
                // Compares the rows held with the server total. For example, with TotalCount 25,
                // the pull-up stays open at 20 rows and the list is marked fully loaded at 25.
                if (fragment.adapter.getCount() >= response.TotalCount) {
                    fragment.listView.onLoadAllComplete();
                }
                else {
                    fragment.listView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    protected void onError(int code, String msg) {
        // Over rows already shown, a failed later page only ends the pull-up; the next one asks
        // for it again.
        if (fragment.adapter.getCount() > 0) {
            fragment.pageIndex--;
            fragment.listView.onPullUpRefreshComplete();
        } else {
            fragment.loadingView.showExceptionView(code);
        }
    }
}
