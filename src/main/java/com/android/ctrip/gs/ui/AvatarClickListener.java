package com.android.ctrip.gs.ui;

import android.view.View;

import com.android.ctrip.gs.ui.profile.homepage.MyHomePage;

import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

/** The avatar of the old profile page: the user's home page, or the login when logged out. */
class AvatarClickListener implements View.OnClickListener {

    final GSProfileFragment fragment;

    AvatarClickListener(GSProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!GSLoginManager.isLogin()) {
            GSLoginUtil.login(fragment.getActivity(), null);
            return;
        }
        MyHomePage.start(fragment.getActivity());
    }
}
