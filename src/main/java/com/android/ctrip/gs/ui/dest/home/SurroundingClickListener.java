/*
 * Opens the hot surrounding-destinations list in a GSCommonActivity after recording a tracking
 * event.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Bundle;
import android.view.View;

import com.android.ctrip.gs.ui.dest.surrounding.GSHotSurroundingListFragment;

import gs.business.common.GSCommonUtil;
import gs.business.view.GSCommonActivity;

class SurroundingClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;

    SurroundingClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "周边", "", "");
        // The bundle is empty, so the list fragment is started without a district or any other
        // argument.
        Bundle bundle = new Bundle();
        GSCommonActivity.start(fragment.getActivity(), GSHotSurroundingListFragment.class, bundle);
    }
}
