/*
 * Starts an update check by sending the device id, model and SDK level to the app-startup API.
 * checkVersion hands the response to VersionCheckCallback, which calls back into showUpdateDialog.
 * checkVersionWithCallback sends the same request but leaves the response to the caller's own
 * callback.
 */
package com.android.ctrip.gs.ui.updata;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AppStartupRequestModel;
import gs.business.model.api.model.AppStartupResponseModel;
import gs.business.view.widget.dialog.GSDialogWithOneBtn;
import gs.business.view.widget.dialog.GSDialogWithTwoBtn;

public class GSCheckVersion {
    public static final String TAG = GSCheckVersion.class.getCanonicalName();

    /**
     * A forced update gets a one-button dialog whose button downloads directly through
     * UpdateDownloadListener. An optional update gets a two-button dialog whose confirm starts
     * DownloadServices. In both cases context must be a FragmentActivity, or the casts throw
     * ClassCastException.
     */
    public static void showUpdateDialog(Context context, boolean mustUpdate, String notice, String url) {
        if (mustUpdate) {
            GSDialogWithOneBtn dialogWithOneBtn = GSDialogWithOneBtn.newInstanceWithTitle("发现新版本", notice, "立即更新", new UpdateDownloadListener(context, url), false);
            dialogWithOneBtn.showDialog((FragmentActivity)context, "updata");
        } else {
            GSDialogWithTwoBtn dialogWithTwoBtn = GSDialogWithTwoBtn.newInstanceWithTitleCancelable("发现新版本", notice, "立即更新", "暂不更新", new UpdateClickListener(url, context), false);
            dialogWithTwoBtn.show(((FragmentActivity)context).getSupportFragmentManager(), "updata");
        }
    }

    public static void checkVersion(Context context) {
        AppStartupRequestModel requestModel = new AppStartupRequestModel();
        requestModel.DeviceID = GSDeviceHelper.getDeviceId(context);
        requestModel.DeviceName = Build.MODEL;
        // The SDK level is sent as a decimal string, so level 19 becomes "19".
        requestModel.OSVersion = Build.VERSION.SDK_INT + "";

        GSApiManager.getInstance().appStartup(requestModel, new VersionCheckCallback(context));
    }

    public static void checkVersionWithCallback(Context context, GSApiCallback<AppStartupResponseModel> callback) {
        AppStartupRequestModel requestModel = new AppStartupRequestModel();
        requestModel.DeviceID = GSDeviceHelper.getDeviceId(context);
        requestModel.DeviceName = Build.MODEL;
        requestModel.OSVersion = Build.VERSION.SDK_INT + "";

        GSApiManager.getInstance().appStartup(requestModel, callback);
    }
}
