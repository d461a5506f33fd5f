/*
 * When the shopping introduction text is truncated, shows the tip arrow and makes the introduction
 * area open the full intro page. It keeps the shopping detail so that click listener can read the
 * place id.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.model.api.model.ShoppingDetail;

class ShoppingEllipsizeListener implements GSAutoLineTextView.EllipsizeListener {
    final GSShoppingBodyFragment fragment;
    final ShoppingDetail detail;

    ShoppingEllipsizeListener(GSShoppingBodyFragment fragment, ShoppingDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onEllipsizeChanged(boolean isEllipsized) {
        // Reports of no truncation leave earlier state in place.
        if (isEllipsized) {
            fragment.tipArrow.setVisibility(View.VISIBLE);
            fragment.introduceLayout.setOnClickListener(new ShoppingIntroClickListener(this));
        }
    }
}
