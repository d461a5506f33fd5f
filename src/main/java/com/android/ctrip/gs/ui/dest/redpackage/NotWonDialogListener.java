/*
 * Handles the one-button dialog shown when the draw succeeds without a win. Confirming closes the
 * red packet dialog, and the other two buttons do nothing.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import gs.business.view.widget.dialog.GSDialog;

class NotWonDialogListener implements GSDialog.DialogClickListener {

    final LotteryDrawCallback parentCallback;

    NotWonDialogListener(LotteryDrawCallback parentCallback) {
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
