/*
 * Handles the two buttons of the leave-editor dialog shown by GSStoryTextFragment.exitEditor. Each
 * button logs its own tracking event and then finishes the fragment; the right button shows the
 * save toast first.
 */
package com.ctrip.gs.note.widget;

import com.ctrip.gs.note.writestory.graphics.StoryDialogs;

import gs.business.common.GSCommonUtil;

class DraftDialogCallback implements StoryDialogs.TwoButtonCallback {
    final GSStoryTextFragment fragment;

    DraftDialogCallback(GSStoryTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-boxsave");

        // Failures from the toast are caught and printed so that finish still runs and the user
        // can leave.
        try {
            fragment.showSaveSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.finish();

    }

    @Override
    public void onLeftClick() {
        GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-boxcanel");

        fragment.finish();
    }
}
