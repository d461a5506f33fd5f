/*
 * Dialog result handler used after login: a true result hides the home fragment's red packet,
 * reached back through the login callback and click listener, and false leaves it.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.redpackage.GSRedPackageDialog;

class RedPacketLoginResultCallback implements GSRedPackageDialog.RedPotCallBack {
    final RedPacketLoginCallback loginCallback;

    RedPacketLoginResultCallback(RedPacketLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResult(boolean b) {
        if (b) {
            loginCallback.clickListener.helper.fragment.hideRedPacket();
        }
    }
}
