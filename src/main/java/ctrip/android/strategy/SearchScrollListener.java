/*
 * Hides the soft keyboard for keywordInput each time the result list's scroll state changes, but
 * only when CommonCheckUtil finds the host activity valid. Any exception while hiding is swallowed
 * so it never reaches the list's scroll handling. onScroll does nothing.
 */
package ctrip.android.strategy;

import android.view.View;
import android.widget.AbsListView;

import ctrip.android.strategy.util.CommonCheckUtil;
import ctrip.android.strategy.util.KeyboardUtil;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final GSStrategySearchFragment searchFragment;

    SearchScrollListener(GSStrategySearchFragment fragment) {
        super();
        searchFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        try {
            if (!CommonCheckUtil.isAnyInvalid(searchFragment.hostActivity)) {
                KeyboardUtil.hideKeyboard(searchFragment.hostActivity, new View[]{searchFragment.keywordInput});
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
