/*
 * Click handler for the right button of a two-button dialog. It calls onRightClick when a callback
 * is present, then always dismisses, so the callback runs before the dialog closes.
 */
package com.ctrip.gs.note.writestory.graphics;

import android.app.Dialog;
import android.view.View;

final class TwoButtonFirstClickListener implements View.OnClickListener {

    final StoryDialogs.TwoButtonCallback callback;
    final Dialog dialog;

    TwoButtonFirstClickListener(final StoryDialogs.TwoButtonCallback callback, final Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) callback.onRightClick();
        dialog.dismiss();
    }
}
