/*
 * On click, hides the view given to the constructor rather than the clicked view. It also sets the
 * preference flag "sp_isshow_guide_pic" to true, using the activity as the context.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;

import gs.business.common.GSPreferencesHelper;

class GuideDismissClickListener implements View.OnClickListener {
    final View view;
    final BaseImageSelectActivity activity;

    GuideDismissClickListener(BaseImageSelectActivity activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
        GSPreferencesHelper.getInstance(activity).putBoolean("sp_isshow_guide_pic", true);
    }
}
