/*
 * Retry button of the location-failure dialog: a positive click restarts requestLocation on the
 * callback's activity, and the other buttons do nothing.
 */
package com.android.ctrip.gs.ui.map.core;

import gs.business.view.widget.dialog.GSDialog;

class LocateRetryListener implements GSDialog.DialogClickListener {
    final LocateCallback locateCallback;

    LocateRetryListener(LocateCallback locateCallback) {
        this.locateCallback = locateCallback;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {
        locateCallback.activity.requestLocation();
    }

    @Override
    public void doNegativeClick() {

    }
}
