/*
 * Handles the result of a location request made while a progress dialog is shown, and dismisses
 * that dialog in both outcomes. On success it acts only if CTLocatManager reports a valid
 * location: it opens navigation when the activity's isDetail flag is set, and otherwise moves the
 * map. On failure it shows a cancelable two-button dialog, and the retry button, through
 * RetryDialogListener, asks the activity to request a location again.
 */
package com.android.ctrip.gs.ui.map.core;

import com.android.ctrip.gs.R;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoAddress;

import gs.business.model.GSHomeModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.IGSLocalCallBack;
import gs.business.view.widget.dialog.GSProcessDialog;

class LocationCallback implements IGSLocalCallBack {
    final GSGoogleJSMapActivity activity;
    final GSProcessDialog dialog;

    LocationCallback(GSGoogleJSMapActivity activity, GSProcessDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLocationSuccess(GSHomeModel model, GeoAddress adress) {
        dialog.dismissAllowingStateLoss();
        // The model and address passed in are not read here, so a callback with no valid stored
        // location dismisses the dialog and does nothing more.
        if (CTLocatManager.isLocationValid()) {
            if (activity.isDetail) {
                activity.openNavigation();
            } else {
                activity.moveToLocation();
            }
        }
    }

    @Override
    public void onLocationFailed(CTLocation.CTLocationFailType ctLocationFailType) {
        dialog.dismissAllowingStateLoss();
        GSDialogHelper.showTwoButtonDialogCancelable(activity, activity.getString(R.string.location_notice_info),
                activity.getString(R.string.retry), activity.getString(R.string.yes_i_konw), new RetryDialogListener(this), true);
    }
}
