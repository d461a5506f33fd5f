/*
 * Opens the destination screen for the scenery page's model when its destination row is tapped. It
 * relies on the debounced click base class, and it casts the long destinationId to int for
 * DestinationActivity.start.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.view.View;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;
import com.android.ctrip.gs.ui.util.GSOnclickListenerWithDoubleCheck;

class DestinationClickListener extends GSOnclickListenerWithDoubleCheck {

    final GSSceneryFragment fragment;

    DestinationClickListener(GSSceneryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        DestinationActivity.start(fragment.getActivity(), (int) fragment.model.destinationId);
    }

}
