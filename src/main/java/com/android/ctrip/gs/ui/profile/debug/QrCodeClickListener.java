/*
 * Click handler for the debug screen's QR code button that starts DecoderActivity from the debug
 * activity, with no extras.
 */
package com.android.ctrip.gs.ui.profile.debug;

import android.content.Intent;
import android.view.View;

import com.android.ctrip.gs.ui.profile.DecoderActivity;

class QrCodeClickListener implements View.OnClickListener {
    final GSDebugActivity activity;

    QrCodeClickListener(GSDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DecoderActivity.class);
        activity.startActivity(intent);
    }
}
