/*
 * API callback that writes one page of highlight results into its GSCountryHighLightListFragment's
 * fields. Success hides the loading view and then takes one of two paths. A first page with no
 * results shows the empty view. Otherwise the page goes into the adapter, the list shows load-more
 * or all-loaded, and the title's right button gets a share listener built from this response.
 * Errors show the exception view.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetHighlightListResponseModel;

class HighlightListCallback extends GSApiCallback<GetHighlightListResponseModel> {
    final GSCountryHighLightListFragment fragment;

    HighlightListCallback(GSCountryHighLightListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetHighlightListResponseModel response) {
        fragment.loadingLayout.hideLoadingView();
        if (response.TotalCount == 0 && fragment.pageIndex == 1) {
            fragment.adapter.clear();
            fragment.loadingLayout.showEmptyView();
            fragment.loadingLayout.setEmptyViewIcon(R.drawable.ico_loading_building);
        } else {
            // On page 1 the earlier rows are dropped, so a reload replaces the list instead of
            // appending to it.
            if (!fragment.adapter.isEmpty() && fragment.pageIndex == 1)
                fragment.adapter.clear();

            fragment.adapter.addAll(response.HighlightList);
            // Example: with TotalCount 25 and 20 rows after this page, load-more is shown; the
            // next page brings 25 rows and shows all-loaded.
            if (fragment.adapter.getCount() >= response.TotalCount)
                fragment.listView.showAllLoaded();
            else {
                fragment.listView.showLoadMore();
            }
            fragment.titleView.setOnRightBtnClickListener(new ShareClickListener(this, response));
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        fragment.loadingLayout.showExceptionView();
    }
}
