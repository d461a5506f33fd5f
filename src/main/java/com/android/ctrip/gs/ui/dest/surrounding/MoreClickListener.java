/*
 * Handles a tap on the footer's introduce_content view by opening GSHomeMoreListFragment inside
 * GSCommonActivity. It passes the current location's district id as a string, a fixed title and
 * the value 2 in the bundle.
 */
package com.android.ctrip.gs.ui.dest.surrounding;

import android.os.Bundle;
import android.view.View;

import com.android.ctrip.gs.ui.dest.home.view.GSHomeMoreListFragment;

import gs.business.utils.CTLocatManager;
import gs.business.view.GSCommonActivity;

class MoreClickListener implements View.OnClickListener {
    final GSHotSurroundingListFragment fragment;

    MoreClickListener(GSHotSurroundingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // Concatenating with "" turns the numeric district id into its decimal text, so the value
        // is stored with putString.
        b.putString("KEY_DISTRICT_ID", "" + CTLocatManager.getDistrictId());
        b.putString("KEY_NAME", "周边全部目的地");
        b.putInt("KEY_VALUE", 2);
        GSCommonActivity.start(this.fragment.getActivity(), GSHomeMoreListFragment.class, b);
    }
}
