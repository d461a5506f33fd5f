/*
 * Click listener that calls the fragment's enableDebugTools on every click, whichever view was
 * clicked.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.view.View;

class OldDetailClickListener implements View.OnClickListener {

    final GSTravelsOldDetailFragment fragment;

    OldDetailClickListener(GSTravelsOldDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.enableDebugTools();
    }
}
