/*
 * Dialog listener whose confirm button marks the shared DownloadInstall as cancelled and then ends
 * the whole process, while the other two buttons do nothing.
 */
package com.android.ctrip.gs.ui.updata;

import gs.business.view.widget.dialog.GSDialog;

class ExitOnConfirmListener implements GSDialog.DialogClickListener {

    final DownloadInstall install;

    ExitOnConfirmListener(DownloadInstall install) {
        this.install = install;
    }

    @Override
    public void doThreeBtnClick() {
    }

    @Override
    public void doPositiveClick() {
        install.cancelled = true;
        System.exit(0);
    }

    @Override
    public void doNegativeClick() {
    }
}
