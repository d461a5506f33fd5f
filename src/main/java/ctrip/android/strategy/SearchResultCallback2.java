/*
 * Receives the keyword-search API result for the search fragment. On success the loading mask is
 * cleared and the returned cities fill the result list; on error the loading view shows the
 * exception view for the error code.
 */
package ctrip.android.strategy;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.SearchCyWikiResponseModel;

/**
 * Shows the cities whose guides match the keyword, or the empty view when none do.
 */
class SearchResultCallback2 extends GSApiCallback<SearchCyWikiResponseModel> {
    final GS_StrategySearchFragment fragment;

    SearchResultCallback2(GS_StrategySearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(SearchCyWikiResponseModel response) {
        fragment.loadingView.hideAllMask();
        fragment.showCities(false, fragment.resultList, response.CyWikiList);
        // The empty view follows the list size, so it is hidden again after a non-empty result.
        fragment.emptyView.setVisibility(response.CyWikiList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onError(int code, String message) {
        fragment.loadingView.showExceptionView(code);
    }
}
