/*
 * Retry action that reloads the chat list on the main scenery fragment, such as after a failed
 * load.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GSSceneryMainFragment fragment;

    RetryClickListener(GSSceneryMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadChatList();
    }
}
