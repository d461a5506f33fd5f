/*
 * Delivers search results to the search fragment. It hides all loading masks, stores the result
 * pages and the returned keywords, and refreshes the result list. An empty result shows a no-data
 * view. Otherwise the searched keyword is passed to addKeyword, so only searches that return
 * something are recorded that way.
 */
package ctrip.android.strategy;

import com.gs.strategy.R;

import ctrip.android.strategy.model.entity.OnePageItemParentEntity;
import ctrip.android.strategy.util.SearchApiClient;

import gs.business.view.GSFrameLayout4Loading;

import java.util.ArrayList;

class SearchResultCallback implements SearchApiClient.SearchResultListener {
    final GSStrategySearchFragment searchFragment;

    final String keyword;

    SearchResultCallback(GSStrategySearchFragment fragment, String searchKeyword) {
        super();
        searchFragment = fragment;

        keyword = searchKeyword;
    }

    @Override
    public void onSearchResult(ArrayList<OnePageItemParentEntity> results, ArrayList<String> keywords) {
        searchFragment.loadingView.hideAllMask();
        searchFragment.pageItems = results;
        searchFragment.keywords = keywords;
        searchFragment.updateResultList();
        // pageItems must be non-null here. Zero results show the gs_strategy_noload_layout view
        // with a no-result message and the NODATA emoji.
        if (searchFragment.pageItems.size() == 0) {
            searchFragment.loadingView.doShowDIYView(100, R.layout.gs_strategy_noload_layout, "没有找到符合条件的结果", false, GSFrameLayout4Loading.Emoji.NODATA);
        } else {
            searchFragment.addKeyword(keyword);
        }
    }
}
