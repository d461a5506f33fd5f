/*
 * Click handler for the third button of a three-button dialog. It calls onThirdClick when a
 * callback is present, then always dismisses, so the callback runs before the dialog closes.
 */
package com.ctrip.gs.note.writestory.graphics;

import android.app.Dialog;
import android.view.View;

final class ThreeButtonThirdClickListener implements View.OnClickListener {

    final StoryDialogs.ThreeButtonCallback callback;
    final Dialog dialog;

    ThreeButtonThirdClickListener(final StoryDialogs.ThreeButtonCallback callback, final Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) callback.onThirdClick();
        dialog.dismiss();
    }
}
