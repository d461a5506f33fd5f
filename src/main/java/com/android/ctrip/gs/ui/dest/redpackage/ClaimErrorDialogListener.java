/*
 * Handles the one-button dialog opened when the draw response carries an error message that is not
 * one of the duplicate-claim codes. Its confirm button closes the red packet dialog, and the other
 * two buttons do nothing.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import gs.business.view.widget.dialog.GSDialog;

class ClaimErrorDialogListener implements GSDialog.DialogClickListener {

    final LotteryDrawCallback parentCallback;

    ClaimErrorDialogListener(LotteryDrawCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void doPositiveClick() {
        parentCallback.parentListener.dialog.dismiss();
    }

    @Override
    public void doNegativeClick() {

    }

    @Override
    public void doThreeBtnClick() {

    }

}
