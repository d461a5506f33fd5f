/*
 * Lets the user retry by calling the fragment's loadData again when tapped.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GSCommentDoneFragment fragment;

    RetryClickListener(GSCommentDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
