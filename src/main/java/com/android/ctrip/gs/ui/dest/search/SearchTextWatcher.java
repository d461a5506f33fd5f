/*
 * Keeps the fragment in step with the search input. After each edit it shows the clear button only
 * while there is text. When the text differs from the stored keyword, it stores the text and
 * requests new suggestions.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final GSSearchFragment searchFragment;

    SearchTextWatcher(GSSearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            searchFragment.clearButton.setVisibility(View.GONE);
        } else {
            searchFragment.clearButton.setVisibility(View.VISIBLE);
        }

        // A null keyword counts as a change. Identical text requests nothing: with keyword "abc",
        // setText("abc") sends no request.
        if (searchFragment.keyword == null || !searchFragment.keyword.equals(s.toString())) {
            searchFragment.keyword = s.toString();
            // 使用接口更新提示列表
            searchFragment.requestSuggestions(searchFragment.keyword);

        }
    }
}
