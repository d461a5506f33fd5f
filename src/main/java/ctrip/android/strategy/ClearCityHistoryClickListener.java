/*
 * Empties the saved city history through the fragment's search presenter, then hides the history
 * section so no stale rows stay on screen.
 */
package ctrip.android.strategy;

import android.view.View;

/**
 * Clears the stored city history and hides it.
 */
class ClearCityHistoryClickListener implements View.OnClickListener {
    final GS_StrategySearchFragment fragment;

    ClearCityHistoryClickListener(GS_StrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchPresenter.clearHistory();
        fragment.historyLayout.setVisibility(View.GONE);
    }
}
