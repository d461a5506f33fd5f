/*
 * Reacts to each edit in the search box. The clear button is shown while there is text and hidden
 * when the box is empty, and the fragment's lastKeyword is set to the current text. Only
 * afterTextChanged does any work.
 */
package ctrip.android.strategy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {
    final GSStrategySearchFragment fragment;

    SearchTextWatcher2(GSStrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            fragment.hideClearButton();
        } else {
            fragment.showClearButton();
        }
        // The null test lets the first edit set lastKeyword; text equal to it writes nothing.
        if (fragment.lastKeyword == null || !fragment.lastKeyword.equals(s.toString())) {
            fragment.lastKeyword = s.toString();
        }
    }
}
