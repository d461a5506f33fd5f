/*
 * Handles the keyboard action on the search field: a non-blank trimmed input cancels any pending
 * delayed search, becomes the fragment's keyword, closes the keyboard and is searched immediately.
 */
package ctrip.android.strategy;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's Done (or Enter) searches the input at once.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final GS_StrategySearchFragment fragment;

    SearchEditorActionListener(GS_StrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = v.getText().toString().trim();
        // Returning false for blank input leaves the action to the system's default handling.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        fragment.handler.removeMessages(SearchHandler.MSG_SEARCH);
        fragment.keyword = text;
        fragment.searchPresenter.hideKeyboard(fragment.keywordInput);
        fragment.performSearch(text);
        return true;
    }
}
