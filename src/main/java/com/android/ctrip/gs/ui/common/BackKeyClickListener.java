/*
 * Click handler that simulates a hardware Back key press for the owning fragment's page.
 */
package com.android.ctrip.gs.ui.common;

import android.view.View;

import gs.business.utils.CheckDoubleClick;

class BackKeyClickListener implements View.OnClickListener {
    final GSWebFragment fragment;

    BackKeyClickListener(GSWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped, and the key event is sent from a new thread because
        // Instrumentation's synchronous key sending refuses to run on the main thread.
        if (CheckDoubleClick.isDoubleClick() == false)
        {
            // back button
            new Thread(new BackKeyRunnable(this)).start();
        }
    }
}
