/*
 * Waits on the unsent-comment confirmation dialog opened by NoteCommentListActivity.onKeyDown. It
 * keeps the key code and event so that a positive click replays them through superOnKeyDown. The
 * other two buttons do nothing, which leaves the user on the page with the draft.
 */
package com.ctrip.gs.note.features.reading;

import android.view.KeyEvent;

import gs.business.view.widget.dialog.GSDialog;

class BackPressConfirmListener implements GSDialog.DialogClickListener {
    final NoteCommentListActivity activity;
    final int keyCode;
    final KeyEvent event;

    BackPressConfirmListener(NoteCommentListActivity activity, int keyCode, KeyEvent event) {
        this.activity = activity;
        this.keyCode = keyCode;
        this.event = event;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {
        activity.superOnKeyDown(keyCode, event);
    }

    @Override
    public void doNegativeClick() {

    }
}
