/*
 * Opens the detail screen for a tapped search result. It passes the result's parentPageIndex,
 * title and childPosition, plus the keywords list from the last search. It then fills a map with
 * the typed keyword, the bus's district name and the tapped position.
 */
package ctrip.android.strategy;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.strategy.detail.GSStrategyDetailActivity;
import ctrip.android.strategy.util.GSStrategyBus;

import java.util.HashMap;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final GSStrategySearchFragment searchFragment;

    SearchResultItemClickListener(GSStrategySearchFragment fragment) {
        super();
        searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes pageItems directly, so list rows must line up one-to-one with
        // pageItems. Header rows would shift every index.
        GSStrategyDetailActivity.goToFromSearch(searchFragment.hostActivity, searchFragment.pageItems.get(position).parentPageIndex, searchFragment.pageItems.get(position).title, searchFragment.pageItems.get(position).childPosition, searchFragment.keywords);
        HashMap params = new HashMap();
        params.put("c_search_keyword", searchFragment.keywordInput.getText().toString());
        params.put("c_search_wikiname", GSStrategyBus.getInstance().getDistrictName());
        params.put("c_search_position", position);
    }
}
