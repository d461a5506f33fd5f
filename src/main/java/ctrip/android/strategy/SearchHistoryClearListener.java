/*
 * Clear-history button handler. It hides the history layout now and overwrites the
 * STRATEGY_DETAIL_SEARCH_HISTORY preference, so the saved keywords are also gone on later reads.
 */
package ctrip.android.strategy;

import android.view.View;

class SearchHistoryClearListener implements View.OnClickListener {
    final GSStrategySearchFragment searchFragment;

    SearchHistoryClearListener(GSStrategySearchFragment fragment) {
        super();
        searchFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The stored history is cleared by writing an empty string.
        searchFragment.historyLayout.setVisibility(View.GONE);
        searchFragment.preferences.putString("STRATEGY_DETAIL_SEARCH_HISTORY", "");
    }
}
