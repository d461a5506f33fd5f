/*
 * Receives the app startup response from the version check that onResume starts. When a new
 * version exists, it turns the update row's count text into a red "new" badge of 56 by 26 dp,
 * shows the arrow, and makes the row open the update dialog. Otherwise the row keeps the
 * up-to-date text set in onCreate.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.AppStartupResponseModel;

/**
 * 版本检测回调
 */
class VersionCheckCallback extends GSApiCallback<AppStartupResponseModel> {
    final GSSettingsActivity activity;

    VersionCheckCallback(GSSettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onSuccess(AppStartupResponseModel response) {
        if (response.UpdateInfo.HasNewVersion) {
            TextView view = activity.appUpdateItem.getCountView();
            view.setBackgroundResource(R.drawable.all_oval_circle_shape_red_normal);
            view.setText("new");
            view.setTextColor(Color.parseColor("#ffffff"));
            view.setWidth(GSDeviceHelper.dip2px(56.0F));
            view.setHeight(GSDeviceHelper.dip2px(26.0F));
            activity.appUpdateItem.setArrowVisibility(View.VISIBLE);
            activity.appUpdateItem.setOnClickListener(new UpdateClickListener(this, response));
        }
    }

    @Override
    protected void onError(int code, String msg) {
    }
}
