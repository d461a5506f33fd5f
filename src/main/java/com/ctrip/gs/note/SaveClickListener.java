/*
 * Saves the editor's current models as a story: it collapses holders, posts an event asking the
 * travel list to refresh, builds a StoryCommunicateModel from the adapter's models and the
 * activity's uuid, and stores it with the isPaiPai flag. A toast reports success, or failure when
 * parsing or saving throws.
 */
package com.ctrip.gs.note;

import android.view.View;

import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.common.GSCommonUtil;
import gs.business.common.eventbus.EventBus;
import gs.business.common.eventbus.eventmodel.RefreshTravelListEvent;
import gs.business.utils.GSToastHelper;

class SaveClickListener implements View.OnClickListener {

    final GSStoryActivity activity;

    SaveClickListener(GSStoryActivity gsStoryActivity) {
        activity = gsStoryActivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.adapter.collapseHolders();
        // Posted before the save attempt, so the refresh event goes out even when saving fails.
        EventBus.getDefault().post(new RefreshTravelListEvent(true));
        try {
            GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-save");
            StoryCommunicateModel r = StoryCommunicateModel.parseData(this.activity.adapter.getModels(), this.activity.uuid);
            StoryCommunicateModel.save(r,this.activity.isPaiPai);
            GSToastHelper.showToastCenter("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            GSToastHelper.showToastCenter("保存失败");
        }
    }
}
