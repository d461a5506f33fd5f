/*
 * Restores the sort row when the sort popup is dismissed, hiding the sort icon and setting the
 * sort text back to its closed state.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSPOPWindowCallBack;

class ScorePopupDismissCallback extends GSPOPWindowCallBack {
    final ScorePopupClickListener clickListener;

    ScorePopupDismissCallback(ScorePopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelected() {
        this.clickListener.headCallback.fragment.sortIcon.setVisibility(View.INVISIBLE);
        this.clickListener.headCallback.fragment.updateSortText(true);
    }
}
