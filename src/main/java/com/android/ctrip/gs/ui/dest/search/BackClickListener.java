/*
 * Closes the search screen when tapped. It hides the soft keyboard from the fragment's search
 * input, then finishes the activity that hosts the fragment.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.view.View;

import com.android.ctrip.gs.ui.util.GSInputMethodManager;

class BackClickListener implements View.OnClickListener {
    final GSSearchFragment searchFragment;

    BackClickListener(GSSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GSInputMethodManager.hideKeyboard(searchFragment.searchInput);
        searchFragment.getActivity().finish();
    }
}
