/*
 * Dialog result handler for a user who was already logged in: a true result hides the home
 * fragment's red packet, and false changes nothing.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.redpackage.GSRedPackageDialog;

class RedPacketResultCallback implements GSRedPackageDialog.RedPotCallBack {
    final RedPacketClickListener clickListener;

    RedPacketResultCallback(RedPacketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean b) {
        if (b) {
            clickListener.helper.fragment.hideRedPacket();
        }
    }
}
