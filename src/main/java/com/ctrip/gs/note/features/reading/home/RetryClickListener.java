/*
 * On a click, shows the fragment's loading view first and then calls loadNotes with true, the same
 * reload that a pull-down starts.
 */
package com.ctrip.gs.note.features.reading.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TinyTravelNoteFragment fragment;

    RetryClickListener(TinyTravelNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoadingView();
        fragment.loadNotes(true);
    }
}
