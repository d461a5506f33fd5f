/*
 * Handles the retry dialog shown when GSGoogleJSMapActivity's sight request fails. A positive
 * click requests the sights again, and the other buttons do nothing.
 */
package com.android.ctrip.gs.ui.map.core;

import gs.business.view.widget.dialog.GSDialog;

class GoogleRetryListener implements GSDialog.DialogClickListener {
    final GoogleSightListCallback callback;

    GoogleRetryListener(GoogleSightListCallback callback) {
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
