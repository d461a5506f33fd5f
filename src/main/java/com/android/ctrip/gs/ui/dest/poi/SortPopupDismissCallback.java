/*
 * On dismissal of the sort popup, hides the sort icon and restores the label by passing true,
 * which reverses what SortPopupClickListener did on open.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

class SortPopupDismissCallback extends GSPOPWindowCallBack {
    private final SortPopupClickListener parent;

    SortPopupDismissCallback(SortPopupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelected() {
        parent.listFragment.sortIcon.setVisibility(View.INVISIBLE);
        parent.listFragment.updateSortLabel(true);
    }
}
