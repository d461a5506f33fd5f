/*
 * On tap, hides the home guide view and then saves true under the sp_isshow_guide_home preference
 * key, using the assistant's activity as context.
 */
package com.android.ctrip.gs.ui;

import android.view.View;

import gs.business.common.GSPreferencesHelper;

class GuideDismissClickListener implements View.OnClickListener {

    final GSMainFragmentsAssistant assistant;

    GuideDismissClickListener(GSMainFragmentsAssistant assistant){
        this.assistant = assistant;
    }

    @Override
    public void onClick(View v) {
        assistant.guideView.setVisibility(View.GONE);
        GSPreferencesHelper spHelper = GSPreferencesHelper.getInstance(assistant.activity);
        spHelper.putBoolean("sp_isshow_guide_home", true);
    }
}
