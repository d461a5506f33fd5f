/*
 * Retries the comment list from the top: shows the loading view and reloads the head info, which
 * then loads the own comments and the first page again.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final GSPoiCommentListFragment fragment;

    ReloadClickListener(GSPoiCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadingLayout.showLoadingView();
        this.fragment.loadHeadInfo();
    }
}
