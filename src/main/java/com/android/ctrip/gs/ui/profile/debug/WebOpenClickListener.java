/*
 * Opens the address typed in the web field through GSWebFragment when the web button is clicked,
 * passing an empty string as the last argument.
 */
package com.android.ctrip.gs.ui.profile.debug;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

class WebOpenClickListener implements View.OnClickListener {
    final GSDebugActivity activity;

    WebOpenClickListener(GSDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start(activity, activity.h5EditText.getText().toString(), "");
    }
}
