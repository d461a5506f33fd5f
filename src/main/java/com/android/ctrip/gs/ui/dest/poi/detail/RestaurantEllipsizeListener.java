/*
 * Reacts to the restaurant tips text being truncated by showing its arrow and making the tips area
 * open the full introduction.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

class RestaurantEllipsizeListener implements GSAutoLineTextView.EllipsizeListener {
    final GSRestaurantBodyFragment fragment;

    RestaurantEllipsizeListener(GSRestaurantBodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEllipsizeChanged(boolean isEllipsized) {
        // A false value changes nothing, so the arrow and listener stay once set.
        if (isEllipsized) {
            fragment.tipsArrow.setVisibility(View.VISIBLE);
            fragment.tipsWrapper.setOnClickListener(new RestaurantIntroClickListener(this));
        }
    }

}
