/*
 * Restores the filter row when the star-filter popup is dismissed, hiding the distance icon and
 * setting the distance text back to its closed state.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSPOPWindowCallBack;

class FilterPopupDismissCallback extends GSPOPWindowCallBack {
    final FilterPopupClickListener clickListener;

    FilterPopupDismissCallback(FilterPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelected() {
        this.clickListener.headCallback.fragment.distanceIcon.setVisibility(View.INVISIBLE);
        this.clickListener.headCallback.fragment.updateDistanceText(true);
    }
}
