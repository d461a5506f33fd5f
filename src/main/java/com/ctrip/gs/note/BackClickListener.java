/*
 * Decides what the story editor's back button does: if the JSON of the adapter's models still
 * equals the activity's initial content, the activity just finishes, otherwise the activity's
 * draft-save handling runs; a back event is tracked either way.
 */
package com.ctrip.gs.note;

import android.view.View;

import com.alibaba.fastjson.JSON;

import gs.business.common.GSCommonUtil;

class BackClickListener implements View.OnClickListener {

    final GSStoryActivity activity;

    BackClickListener(GSStoryActivity gsStoryActivity) {
        activity = gsStoryActivity;
    }

    @Override
    public void onClick(final View v) {
        // Runs before serializing, so the JSON compared below is built from the models after
        // holders are collapsed.
        activity.adapter.collapseHolders();
        String content = JSON.toJSONString(activity.adapter.getModels());
        if (!this.activity.initialContent.equals(content)) {
            this.activity.handleSaveDraft();
        }
        else {
            this.activity.finish();
        }
        GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-back");
    }
}
