/*
 * Opens the share sheet for the new-user red packet, using a fixed page address, a fixed icon, the
 * share models GSShareHelper builds for this case and no completion callback.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import android.view.View;

import gs.business.utils.GSShareHelper;

import java.util.Locale;

class ShareClickListener implements View.OnClickListener {

    final GSRedPackageDialog dialog;

    ShareClickListener(GSRedPackageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The format string has no specifiers, so String.format returns it unchanged and ignores
        // the extra argument.
        final String url = String.format(Locale.getDefault(), "https://m.travelapp.example/html5/you/travels/china110000/3071900.html?popup=close&autoawaken=close", "");
        final String icon = "http://pages.travelstatic.example/you/opt/newuserhongbao.jpg";

        GSShareHelper.showShareSheetWithCallback(dialog.getActivity(), GSShareHelper.buildNewUserRedPacketModels(), icon, url, null);
    }

}
