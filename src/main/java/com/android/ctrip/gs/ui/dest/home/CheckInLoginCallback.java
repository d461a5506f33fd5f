/*
 * Finishes the check-in flow after login by reaching the home fragment through the originating
 * CheckInClickListener. It opens the check-in web page only when login returns Activity.RESULT_OK;
 * any other result, such as a cancel, does nothing.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.app.Activity;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.utils.login.GSLoginManager;

class CheckInLoginCallback implements GSLoginManager.loginCallback {
    final CheckInClickListener clickListener;

    CheckInLoginCallback(CheckInClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginResult(int loginResult) {
        if (Activity.RESULT_OK == loginResult) {
            GSWebFragment.start(clickListener.fragment.getActivity(), GSH5Url.getFullUrl("/webapp/you/operations/checkinworld.html"), "");
        }
    }
}
