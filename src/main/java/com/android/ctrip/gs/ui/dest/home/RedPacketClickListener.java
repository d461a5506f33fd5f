/*
 * Handles the red packet button and logs the click. A logged-in user sees the red packet dialog,
 * and a positive result from it hides the packet entry. Otherwise member login starts, and
 * RedPacketLoginCallback shows the same dialog after a successful login.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.redpackage.GSRedPackageDialog;

import gs.business.common.TraceUtil;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

class RedPacketClickListener implements View.OnClickListener {
    final GSHomeFragmentV2.HomeViews helper;

    RedPacketClickListener(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        TraceUtil.logAction("c_gs_redpackets");

        if (GSLoginManager.isLoggedIn()) {
            GSRedPackageDialog.RedPotCallBack callBack = new RedPacketResultCallback(this);
            GSRedPackageDialog dialog = GSRedPackageDialog.newInstance(callBack);
            dialog.showDialog(helper.fragment.getActivity(), "GSRedPackageDialog.class");
        } else {
            GSLoginManager.loginCallback callBack = new RedPacketLoginCallback(this);
            GSLoginUtil.loginWithMember(helper.fragment.getActivity(), callBack);
        }
    }
}
