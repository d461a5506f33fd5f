/*
 * Runs when the distance popup is dismissed, hiding the distance icon and restoring the label,
 * which reverses what DistancePopupClickListener.onClick set up on open.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

class DistancePopupDismissCallback extends GSPOPWindowCallBack {
    private final DistancePopupClickListener parent;

    DistancePopupDismissCallback(DistancePopupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelected() {
        parent.listFragment.distanceIcon
                .setVisibility(View.INVISIBLE);
        parent.listFragment.updateDistanceLabel(true);
    }
}
