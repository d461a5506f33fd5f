/*
 * Restarts location from the home page: records a tracking event, shows the locating text in the
 * local-city view, then asks GSHomeController to locate again.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import gs.business.common.GSCommonUtil;

class RelocateClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;

    RelocateClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "重新定位", "", "");
        fragment.localCityView.setText("定位中");
        GSHomeController.locate();
    }
}
