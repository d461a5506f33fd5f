/*
 * Attached only after a version check reports a new version. On a click it logs a tracking event,
 * then opens the update dialog with that response's forced-update flag, notice text and download
 * URL.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.view.View;

import com.android.ctrip.gs.ui.updata.GSCheckVersion;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.model.AppStartupResponseModel;

/**
 * 版本更新点击监听
 */
class UpdateClickListener implements View.OnClickListener {
    final VersionCheckCallback callback;
    final AppStartupResponseModel response;

    UpdateClickListener(VersionCheckCallback callback, AppStartupResponseModel response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("SettingClick", "版本更新", "", "");
        // The activity comes from the VersionCheckCallback that created this listener.
        GSCheckVersion.showUpdateDialog(callback.activity,
                response.UpdateInfo.MustUpdate,
                response.UpdateInfo.Notice,
                response.UpdateInfo.DownLoadUrl);
    }
}
