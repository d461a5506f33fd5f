/*
 * Opens a fixed travel article in the app's web fragment when the red packet's tip text is tapped.
 * GSH5Url.getFullUrl first expands the relative path into a full address.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;

class OpenTravelLinkListener implements View.OnClickListener {

    final GSRedPackageDialog dialog;

    OpenTravelLinkListener(GSRedPackageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url = "/html5/you/travels/china110000/3069028.html?popup=close&autoawaken=close/";
        url = GSH5Url.getFullUrl(url);
        GSWebFragment.start(dialog.getActivity(), url, "");
    }

}
