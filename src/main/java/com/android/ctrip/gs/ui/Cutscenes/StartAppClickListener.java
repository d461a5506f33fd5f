/*
 * Opens the main screen from a cutscene page and finishes the hosting activity, so the guide is
 * not left behind the main screen.
 */
package com.android.ctrip.gs.ui.Cutscenes;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.ctrip.gs.ui.GSMainActivity;

/** "Start" on a guide page: leaves the first-run guide for the main screen. */
class StartAppClickListener implements View.OnClickListener {

    final Fragment fragment;

    StartAppClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        // A fragment no longer attached has no activity to start from, so the tap is ignored.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, GSMainActivity.class));
        activity.finish();
    }
}
