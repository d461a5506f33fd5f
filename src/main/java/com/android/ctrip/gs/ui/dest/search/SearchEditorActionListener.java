/*
 * Handles the keyboard's search action on the search input, and always hides the keyboard first.
 * On tip-list and full-search screens it resets the input. Otherwise, with a non-empty keyword, it
 * saves the keyword to local history and opens the results tabs. The channel passed on depends on
 * the district: HomeSearch when districtId is 0, LocalSearch otherwise.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;
import com.android.ctrip.gs.ui.util.GSInputMethodManager;

import gs.business.model.db.GSDBManager;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final GSSearchFragment searchFragment;

    SearchEditorActionListener(GSSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action skips all of this.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            GSInputMethodManager.hideKeyboard(searchFragment.searchInput);
            // For TYPE_TIP_LIST or TYPE_FULL_SEARCH the search key clears the input and keyword instead of opening
            // results.
            if (searchFragment.searchType == GSSearchFragment.TYPE_TIP_LIST
                    || searchFragment.searchType == GSSearchFragment.TYPE_FULL_SEARCH) {
                searchFragment.searchInput.setText("");
                // The keyword is reset along with the text, so the next suggestion request starts
                // from an empty string.
                searchFragment.keyword = "";
                searchFragment.clearButton.setVisibility(View.GONE);
            } else {
                // An empty or null keyword does nothing beyond hiding the keyboard.
                if (!TextUtils.isEmpty(searchFragment.keyword)) {
                    // 本地保存历史记录
                    GSDBManager.getInstance().saveSearchHistory(searchFragment.keyword);
                    // For example, districtId 0 opens the tabs as HomeSearch and districtId 5 as
                    // LocalSearch.
                    GSTTDTabFragment.startTddWithKeyword(searchFragment.getActivity(), searchFragment.poiTypes, searchFragment.districtId, searchFragment.keyword,
                            searchFragment.districtId == 0 ? GSFromChannel.HomeSearch : GSFromChannel.LocalSearch);
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
