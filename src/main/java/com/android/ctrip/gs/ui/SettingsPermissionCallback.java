/*
 * Once the permission is granted, logs a settings click event and opens the settings activity
 * through the event bus, passing the current user's icon URL and nickname. Denial shows a centered
 * toast instead.
 */
package com.android.ctrip.gs.ui;

import android.os.Bundle;

import com.android.ctrip.gs.ui.profile.settings.GSSettingsActivity;

import gs.business.common.GSCommonUtil;
import gs.business.common.eventbus.EventBus;
import gs.business.model.db.GSUserEntity;
import gs.business.permission.PermissionManager;
import gs.business.utils.GSToastHelper;
import gs.business.utils.login.GSLoginManager;

class SettingsPermissionCallback implements PermissionManager.PermissionCallback {

    final GSMineFragment fragment;

    SettingsPermissionCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        GSCommonUtil.trackEventWithParams("HomeClick", "设置", "", "");
        Bundle bundle = new Bundle();
        GSUserEntity entity = GSLoginManager.getUser();
        // With no logged-in user the bundle goes out empty, so the settings screen gets no
        // head_icon or user_name extras.
        if (entity != null) {
            bundle.putString("head_icon", entity.getUserIconUrl());
            bundle.putString("user_name", entity.getNickName());
        }
        EventBus.getDefault().StartActivity(GSSettingsActivity.class, fragment.activity, bundle);
    }

    @Override
    public void onDenied() {
        GSToastHelper.showToastCenter("该操作需要读取手机信息授权");
    }
}
