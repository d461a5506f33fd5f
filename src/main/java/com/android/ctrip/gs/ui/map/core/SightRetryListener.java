/*
 * Retry button of the sight-list error dialog for GSGaodeMapActivity: a positive click calls
 * requestSightList again, and the other buttons do nothing.
 */
package com.android.ctrip.gs.ui.map.core;

import gs.business.view.widget.dialog.GSDialog;

class SightRetryListener implements GSDialog.DialogClickListener {
    final SightListCallback callback;

    SightRetryListener(SightListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {
        callback.activity.requestSightList();
    }

    @Override
    public void doNegativeClick() {

    }
}
