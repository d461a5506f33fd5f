/*
 * Search button handler. It hides the soft keyboard for keywordInput, then runs doSearch with the
 * field's current text, which is passed on even when it is empty.
 */
package ctrip.android.strategy;

import android.view.View;

import ctrip.business.base.view.manager.CtripInputMethodManager;

class SearchButtonClickListener implements View.OnClickListener {
    final GSStrategySearchFragment searchFragment;

    SearchButtonClickListener(GSStrategySearchFragment fragment) {
        super();
        searchFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CtripInputMethodManager.hideSoftInput(searchFragment.keywordInput);
        searchFragment.doSearch(searchFragment.keywordInput.getText().toString());
    }
}
