/*
 * Forwards a tap on the publish button to the activity's doPublicWithFastClick.
 */
package com.ctrip.gs.note;

import android.view.View;

class PublishClickListener implements View.OnClickListener {

    final GSStoryActivity activity;

    PublishClickListener(GSStoryActivity gsStoryActivity) {
        activity = gsStoryActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.doPublicWithFastClick();
    }
}
