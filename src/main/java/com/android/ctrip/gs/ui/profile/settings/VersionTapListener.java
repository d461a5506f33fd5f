/*
 * Counts taps in the about fragment's clickCount. The tap that finds the count at 10 replaces the
 * email text with device info and resets the count.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.view.View;

import gs.business.common.GSDeviceHelper;

/**
 * 点击计数监听，每点击十次后显示设备信息
 */
class VersionTapListener implements View.OnClickListener {
    final GSAboutUsFragment fragment;

    VersionTapListener(GSAboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Starting from 0, ten taps raise the count to 10, and the eleventh shows the info.
        if (fragment.clickCount == 10) {
            fragment.emailView.setText(GSDeviceHelper.getDeviceInfo(fragment.getActivity()));
            fragment.clickCount = 0;
        } else {
            fragment.clickCount++;
        }
    }
}
