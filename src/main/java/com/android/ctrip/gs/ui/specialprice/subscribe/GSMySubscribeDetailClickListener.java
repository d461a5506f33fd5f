package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.view.View;

import com.android.ctrip.gs.R;

/**
 * The back button leaves the page; taps on the loading view itself do nothing.
 */
class GSMySubscribeDetailClickListener implements View.OnClickListener {

    private final GSMySubscribeDetailFragment fragment;

    GSMySubscribeDetailClickListener(GSMySubscribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBtnBack && fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
