/*
 * Click handler that finishes the activity hosting the scenery fragment, so the whole screen
 * closes rather than just the fragment.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.view.View;

import com.android.ctrip.gs.ui.util.GSOnclickListenerWithDoubleCheck;

class CloseClickListener extends GSOnclickListenerWithDoubleCheck {
    final GSSceneryFragment fragment;

    CloseClickListener(GSSceneryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.getActivity().finish();
    }
}
