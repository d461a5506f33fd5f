/*
 * Opens the VR splash screen from the about page with a "from" extra of "about", ignoring rapid
 * repeat taps.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.content.Intent;
import android.view.View;

import com.android.ctrip.gs.ui.GSVRSplashActivity;

import gs.business.utils.CheckDoubleClick;

/**
 * VR引导页跳转
 */
class VRSplashClickListener implements View.OnClickListener {
    final GSAboutUsFragment fragment;

    VRSplashClickListener(GSAboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
            Intent intent = new Intent(fragment.getActivity(), GSVRSplashActivity.class);
            intent.putExtra("from", "about");
            // Started through the fragment's host activity, which is also the intent's context.
            fragment.getActivity().startActivity(intent);
        }
    }
}
