/*
 * The title bar's right button records a write event, then routes through the business bus to the
 * note module's story writing screen.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.common.bus.BusinessBus;
import gs.business.view.widget.GSTitleView;

class MyTravelsWriteClickListener implements GSTitleView.OnRightBtnClickListener {
    final GSMyTravelsListFragment fragment;

    MyTravelsWriteClickListener(GSMyTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightBtnClick(View v) {
        // The event is tracked before navigating, with empty extra parameters.
        GSCommonUtil.trackEventWithParams("gs_write", "", "", "");
        BusinessBus.call(fragment.getActivity(),"NoteBusObject/WriteStoryActivity");
    }
}
