/*
 * Confirms leaving the comment screen with unsent text. It stores the back key code and event that
 * opened the dialog, and on the positive button passes them to the activity's default key
 * handling. The negative and third buttons do nothing, so the screen and the text stay.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.view.KeyEvent;

import gs.business.view.widget.dialog.GSDialog;

class LeaveDialogListener implements GSDialog.DialogClickListener {
    final private int keyCode;
    final private KeyEvent event;
    final private GSTravelsCommentListActivity activity;

    LeaveDialogListener(GSTravelsCommentListActivity activity, int keyCode, KeyEvent event) {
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
