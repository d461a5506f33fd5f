/*
 * Handles the notice shown when the server reports an earlier claim. Confirming reports true to
 * the red packet's result callback, if one is set, and then closes the red packet dialog.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import gs.business.view.widget.dialog.GSDialog;

class DuplicateClaimDialogListener implements GSDialog.DialogClickListener {

    final LotteryDrawCallback parentCallback;

    DuplicateClaimDialogListener(LotteryDrawCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void doPositiveClick() {
        // callBack stays null when the dialog is built with the no-arg constructor and setCallBack
        // is never called.
        if (parentCallback.parentListener.dialog.callBack != null) {
            parentCallback.parentListener.dialog.callBack.onResult(true);
        }
        parentCallback.parentListener.dialog.dismiss();
    }

    @Override
    public void doNegativeClick() {

    }

    @Override
    public void doThreeBtnClick() {

    }

}
