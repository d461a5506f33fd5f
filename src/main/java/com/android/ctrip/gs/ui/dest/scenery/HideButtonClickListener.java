/*
 * Hides the main scenery fragment's toast layout; GONE also frees its space in the layout, unlike
 * INVISIBLE.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.view.View;

class HideButtonClickListener implements View.OnClickListener {
    final GSSceneryMainFragment fragment;

    HideButtonClickListener(GSSceneryMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toastLayout.setVisibility(View.GONE);
    }
}
