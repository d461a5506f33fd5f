/*
 * Dismisses the story screen's guide overlay on tap and writes a preference flag, so the dismissal
 * outlives this activity.
 */
package com.ctrip.gs.note;

import android.view.View;

import gs.business.common.GSPreferencesHelper;

/**
 * Hides the guide view. It then stores true under "sp_isshow_guide_ctx".
 */
class GuideDismissListener implements View.OnClickListener {
    final GSStoryActivity activity;

    GuideDismissListener(GSStoryActivity gsStoryActivity) {
        this.activity = gsStoryActivity;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the guide also stops taking layout space.
        this.activity.guideView.setVisibility(View.GONE);
        GSPreferencesHelper.getInstance(this.activity).putBoolean("sp_isshow_guide_ctx", true);
    }
}
