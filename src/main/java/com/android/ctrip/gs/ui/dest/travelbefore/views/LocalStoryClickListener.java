/*
 * Opens a selected travel note in the in-app web fragment after recording a tracking event that
 * carries the note's subject title. The page URL is built from the note's subject id, with an
 * empty string and zero as the other arguments.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.model.api.model.newmodel.TravelInfoList;

class LocalStoryClickListener implements View.OnClickListener {
    final GSLocalStoryView view;
    final TravelInfoList travelInfo;
    final Activity activity;

    LocalStoryClickListener(GSLocalStoryView view, TravelInfoList travelInfo, Activity activity){
        this.view = view;
        this.travelInfo = travelInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("Travelnotes_Click", "精选游记",
                travelInfo.SubjectTitle, "");
        // The subject id is cast to int before the URL is built, and the activity must be a
        // FragmentActivity.
        GSWebFragment.start((FragmentActivity) activity,
                GSH5Url.getFullUrl(GSH5Url.getTravelUrl("", 0, (int) travelInfo.SubjectId)), "");
    }
}
