/*
 * Handles the buttons of the location-failure dialog built by LocationCallback. Only the positive
 * button does anything: it asks the activity held by that callback to request a location again.
 * The other two clicks do nothing.
 */
package com.android.ctrip.gs.ui.map.core;

import gs.business.view.widget.dialog.GSDialog;

class RetryDialogListener implements GSDialog.DialogClickListener {
    final LocationCallback parent;

    RetryDialogListener(LocationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void doThreeBtnClick() {

    }

    @Override
    public void doPositiveClick() {
        parent.activity.requestLocation();
    }

    @Override
    public void doNegativeClick() {

    }
}
