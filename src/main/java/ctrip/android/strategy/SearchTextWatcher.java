/*
 * Debounces typing in the search field: each edit cancels the pending search message, and
 * non-blank text schedules a new one that SearchHandler runs 500 ms later with the stored keyword.
 * Blank text resets the keyword and restores the history view.
 */
package ctrip.android.strategy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Typing searches after a short pause; clearing the input shows the history again.
 */
class SearchTextWatcher implements TextWatcher {
    private static final long SEARCH_DELAY_MS = 500;
    final GS_StrategySearchFragment fragment;

    SearchTextWatcher(GS_StrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing first means only the last edit in a burst searches: typing 'a' and then 'ab'
        // 200 ms later searches only 'ab', 500 ms after the second edit.
        fragment.handler.removeMessages(SearchHandler.MSG_SEARCH);
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            fragment.keyword = "";
            fragment.hideEmptyView();
            fragment.show();
        } else {
            fragment.keyword = text;
            fragment.handler.sendEmptyMessageDelayed(SearchHandler.MSG_SEARCH, SEARCH_DELAY_MS);
        }
    }
}
