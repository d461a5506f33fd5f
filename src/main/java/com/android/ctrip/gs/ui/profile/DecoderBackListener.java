/*
 * Closes the scanner screen when the title bar's left button is tapped, by finishing the
 * DecoderActivity it was built with.
 */
package com.android.ctrip.gs.ui.profile;

import android.view.View;

import gs.business.view.widget.GSTitleView;

class DecoderBackListener implements GSTitleView.OnLeftBtnClickListener {
    final DecoderActivity activity;

    DecoderBackListener(DecoderActivity decoderActivity){
        activity = decoderActivity;
    }
    @Override
    public void onLeftBtnClick(View v) {
        activity.finish();
    }
}
