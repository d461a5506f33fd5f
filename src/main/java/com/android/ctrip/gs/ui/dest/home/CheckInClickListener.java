/*
 * Handles the home check-in button: it logs the "c_gs_check-in" action, then opens the check-in
 * web page directly for a logged-in user. Otherwise it starts member login and hands the result to
 * CheckInLoginCallback, which opens the same page.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.common.TraceUtil;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

class CheckInClickListener implements View.OnClickListener {
    final GSHomeFragmentV2 fragment;

    CheckInClickListener(GSHomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TraceUtil.logAction("c_gs_check-in");
        if (GSLoginManager.isLoggedIn()) {
            GSWebFragment.start(fragment.getActivity(), GSH5Url.getFullUrl("/webapp/you/operations/checkinworld.html"), "");
        } else {
            GSLoginUtil.loginWithMember(fragment.getActivity(), new CheckInLoginCallback(this));
        }
    }
}
