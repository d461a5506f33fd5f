/*
 * Click handler that closes the screen by finishing the activity held by the given fragment.
 */
package com.android.ctrip.gs.ui.profile;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final GSGuanZhuFenSiFragment fragment;

    CloseClickListener(GSGuanZhuFenSiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
