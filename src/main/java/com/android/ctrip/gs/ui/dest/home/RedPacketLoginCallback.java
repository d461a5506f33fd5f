/*
 * Continues the red packet flow after login. Only on Activity.RESULT_OK does it show the red
 * packet dialog from the home fragment, with RedPacketLoginResultCallback hiding the red packet
 * when the dialog reports success.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.app.Activity;

import com.android.ctrip.gs.ui.dest.redpackage.GSRedPackageDialog;

import gs.business.utils.login.GSLoginManager;

class RedPacketLoginCallback implements GSLoginManager.loginCallback {
    final RedPacketClickListener clickListener;

    RedPacketLoginCallback(RedPacketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginResult(int loginResult) {
        if (loginResult == Activity.RESULT_OK) {
            GSRedPackageDialog.RedPotCallBack callBack = new RedPacketLoginResultCallback(this);
            GSRedPackageDialog dialog = GSRedPackageDialog.newInstance(callBack);
            dialog.showDialog(clickListener.helper.fragment.getActivity(), "GSRedPackageDialog.class");
        }
    }
}
