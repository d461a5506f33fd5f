package com.android.ctrip.gs.ui.newerguide;

import android.app.Dialog;
import android.view.View;

/**
 * The last guide page's button: closes the guide dialog.
 */
class CloseDialogListener implements View.OnClickListener {

    final Dialog dialog;

    CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
