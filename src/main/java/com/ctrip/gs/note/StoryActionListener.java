/*
 * Handles the two buttons of the dialog shown when leaving the editor. The right button tracks a
 * save event, builds and stores a StoryCommunicateModel from the adapter's models under the
 * activity's uuid, then finishes. The left button tracks a cancel event and finishes without
 * saving.
 */
package com.ctrip.gs.note;

import com.ctrip.gs.note.writestory.graphics.StoryDialogs;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.common.GSCommonUtil;

class StoryActionListener implements StoryDialogs.TwoButtonCallback {

    final GSStoryActivity activity;

    StoryActionListener(GSStoryActivity gsStoryActivity) {
        activity = gsStoryActivity;
    }

    @Override
    public void onRightClick() {
        GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-boxsave");
        try {
            StoryCommunicateModel model = StoryCommunicateModel.parseData(this.activity.adapter.getModels(),this.activity.uuid);
            StoryCommunicateModel.save(model, this.activity.isPaiPai);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing or saving threw, so a failed save still closes the editor.
        this.activity.finish();
    }

    @Override
    public void onLeftClick() {
        GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-boxcanel");
        this.activity.finish();
    }
}
