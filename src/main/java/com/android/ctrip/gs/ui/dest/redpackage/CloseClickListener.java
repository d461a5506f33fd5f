/*
 * Closes the red packet dialog from its close icon, after first reporting true to the dialog's
 * result callback.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final GSRedPackageDialog dialog;

    CloseClickListener(GSRedPackageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callBack.onResult(true);
        dialog.dismiss();
    }

}
