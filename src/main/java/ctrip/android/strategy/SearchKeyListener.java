/*
 * Runs a search when KEYCODE_ENTER reaches the listened view: it hides the keyboard and calls
 * doSearch with keywordInput's text. It always returns false, so the event stays unconsumed and
 * the view's default key handling still runs.
 */
package ctrip.android.strategy;

import android.view.KeyEvent;
import android.view.View;

import ctrip.business.base.view.manager.CtripInputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final GSStrategySearchFragment searchFragment;

    SearchKeyListener(GSStrategySearchFragment fragment) {
        super();
        searchFragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            CtripInputMethodManager.hideSoftInput(searchFragment.keywordInput);
            searchFragment.doSearch(searchFragment.keywordInput.getText().toString());
        }
        return false;
    }
}
