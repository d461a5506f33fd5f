/*
 * Handles taps on the settings header. A logged-out user is sent to member login, and a logged-in
 * user goes to the profile editor with the activity's current icon URL and nickname.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.content.Intent;
import android.view.View;

import com.android.ctrip.gs.ui.userInfoedit.GSUserInfoActivity;

import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

/**
 * 用户头像信息点击监听
 */
class UserInfoClickListener implements View.OnClickListener {
    final GSSettingsActivity activity;

    UserInfoClickListener(GSSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login state is checked at click time, not when the listener was created.
        if (!GSLoginManager.isLoggedIn()) {
            GSLoginUtil.loginWithMember(activity, null);
        } else {
            Intent intent = new Intent(activity, GSUserInfoActivity.class);
            intent.putExtra("image_url", activity.headIconUrl);
            intent.putExtra("nickName", activity.userName);
            activity.startActivity(intent);
        }
    }
}
