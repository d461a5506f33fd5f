/*
 * Receives the app-startup response and decides whether to show the update prompt through
 * GSCheckVersion.showUpdateDialog; failures are only logged.
 */
package com.android.ctrip.gs.ui.updata;

import android.content.Context;
import android.util.Log;

import gs.business.common.GSDeviceHelper;
import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.AppStartupResponseModel;

final class VersionCheckCallback extends GSApiCallback<AppStartupResponseModel> {

    VersionCheckCallback(Context context) {
        super(context);
    }

    @Override
    protected void onSuccess(AppStartupResponseModel response) {
        // The prompt appears only when the server's version string differs from the installed one,
        // the stored "sp_isshow_update" flag is still false, and HasNewVersion is true. The flag
        // is set before the dialog shows, so later checks stay silent while it stays true.
        if (!response.UpdateInfo.NewVersion.equals(GSDeviceHelper.getVersionName(context))
                && !GSPreferencesHelper.getInstance(context).getBoolean("sp_isshow_update", false)) {
            if (response.UpdateInfo.HasNewVersion) {
                GSPreferencesHelper.getInstance(context).putBoolean("sp_isshow_update", true);
                GSCheckVersion.showUpdateDialog(context, response.UpdateInfo.MustUpdate, response.UpdateInfo.Notice, response.UpdateInfo.DownLoadUrl);
            }
        }

    }

    @Override
    protected void onError(int code, String message) {
        Log.d(GSCheckVersion.TAG, "version check failed, the reason -> " + message);
    }
}
