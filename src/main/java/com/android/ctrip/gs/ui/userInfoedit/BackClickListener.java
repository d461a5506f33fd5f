/*
 * Finishing without calling setResult leaves the caller a RESULT_CANCELED result.
 */
package com.android.ctrip.gs.ui.userInfoedit;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final GSUserInfoActivity activity;

    BackClickListener(GSUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
