/*
 * Hides the soft keyboard as soon as the list is dragged or flung. A return to idle and every
 * onScroll call do nothing.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.widget.AbsListView;

import com.android.ctrip.gs.ui.util.GSInputMethodManager;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final GSSearchFragment searchFragment;

    SearchScrollListener(GSSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_IDLE matches neither state, so the keyboard stays as it is when scrolling
        // stops.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            GSInputMethodManager.hideKeyboard(searchFragment.searchInput);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
