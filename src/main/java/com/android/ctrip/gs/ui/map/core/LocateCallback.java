/*
 * Receives the result of a location request started by GSGaodeMapActivity.requestLocation. On
 * success it navigates to the first POI in detail mode, or marks the user's position otherwise. On
 * failure it offers a retry dialog that restarts requestLocation through LocateRetryListener.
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

class LocateCallback implements IGSLocalCallBack {
    final GSGaodeMapActivity activity;
    final GSProcessDialog dialog;

    LocateCallback(GSGaodeMapActivity activity, GSProcessDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLocationSuccess(GSHomeModel locationCity, GeoAddress address) {
        // The progress dialog closes first in both outcomes; the state-loss variant lets it close
        // even after the activity's state was saved.
        dialog.dismissAllowingStateLoss();

        // 定位成功回调时位置仍可能无效，所以在这里增加判断有效与否的处理
        if (CTLocatManager.isLocationValid()) {
            // Detail mode means the route button started the request, so the user is sent to
            // navigation instead of seeing a marker.
            if (activity.isDetail) {
                activity.navigateToFirstPoi();
            } else {
                activity.showCurrentLocation();
            }
        }
    }

    @Override
    public void onLocationFailed(CTLocation.CTLocationFailType failType) {
        dialog.dismissAllowingStateLoss();
        // The dialog retries through LocateRetryListener, which calls requestLocation again,
        // showing a new progress dialog.
        GSDialogHelper.showTwoButtonDialogCancelable(activity, activity.getString(R.string.location_notice_info),
                activity.getString(R.string.retry), activity.getString(R.string.yes_i_konw), new LocateRetryListener(this), true);
    }
}
