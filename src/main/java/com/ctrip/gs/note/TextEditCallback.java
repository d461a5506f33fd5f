/*
 * Answers the two buttons of the text-editing dialog, and each logs its own tracking event first.
 * The right button asks the fragment to save, and the left one calls the fragment's exit.
 */
package com.ctrip.gs.note;

import com.ctrip.gs.note.writestory.graphics.StoryDialogs;

import gs.business.common.GSCommonUtil;

class TextEditCallback implements StoryDialogs.TwoButtonCallback {
    final GSStoryTextFragment fragment;

    TextEditCallback(GSStoryTextFragment gsStoryTextFragment) {
        this.fragment = gsStoryTextFragment;
    }

    @Override
    public void onRightClick() {
        GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-boxsave");
        // Any exception from saving is printed and swallowed, so it never propagates out of the
        // dialog callback.
        try {
            this.fragment.onSaveClicked();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick() {
        GSCommonUtil.trackEventSimple("gs_travelnoteswordedit-boxcanel");
        this.fragment.exitFragment();
    }
}
