/*
 * Fills the user's travel list from a list response and updates the loading view and pull-up
 * state. An empty result with an empty adapter shows the empty view with a tip. Otherwise the
 * results are appended, and pull-up is turned off once the adapter holds TotalCount items or more.
 * On error pull-up is turned off, and the exception view appears only if nothing is listed.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserTravelListByUidResponseModel;

class MyTravelsListCallback extends GSApiCallback<GetUserTravelListByUidResponseModel> {
    final GSMyTravelsListFragment fragment;

    MyTravelsListCallback(GSMyTravelsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetUserTravelListByUidResponseModel result) {

        fragment.loadingView.hideLoadingView();
        if (result != null) {
            // Both checks are needed so a later page reporting 0 keeps the rows already loaded on
            // screen.
            if (result.TotalCount == 0 && fragment.adapter.getCount() == 0) {
                fragment.loadingView.showEmptyView();
                String tip = "信息正在建设中";
                fragment.loadingView.setEmptyViewTip(tip);
            } else {
                fragment.adapter.addAll(result.Result);

                // With TotalCount 25 and 20 rows loaded, pull-up stays on; once 25 rows are in, it
                // is turned off.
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
        fragment.loadingView.hideLoadingView();
        fragment.listView.disablePullUpLoad();
        if (fragment.adapter.getCount() == 0) {
            fragment.loadingView.showExceptionView();
        }
    }
}
