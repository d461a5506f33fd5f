/*
 * Clear button handler. It empties keywordInput and resets lastKeyword to "" so the two agree,
 * then shows the search history in place of results.
 */
package ctrip.android.strategy;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final GSStrategySearchFragment searchFragment;

    SearchClearClickListener(GSStrategySearchFragment fragment) {
        super();
        searchFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        searchFragment.keywordInput.setText("");
        searchFragment.lastKeyword = "";
        searchFragment.showSearchHistory();
    }
}
