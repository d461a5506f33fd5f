/*
 * Shows the sight tip arrow and makes the tip area open the intro page once the description text
 * reports being truncated. Reports of no truncation change nothing.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

class SightEllipsizeListener implements GSAutoLineTextView.EllipsizeListener {
    final GSSightBodyFragment fragment;

    SightEllipsizeListener(GSSightBodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEllipsizeChanged(boolean isEllipsized) {
        if (isEllipsized) {
            fragment.tipArrow.setVisibility(View.VISIBLE);
            fragment.tipLayout.setOnClickListener(new SightIntroClickListener(this));
        }
    }
}
