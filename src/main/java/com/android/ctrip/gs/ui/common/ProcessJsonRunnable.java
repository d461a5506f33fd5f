/*
 * Runnable that applies one JSON object to the navigation bar through NavBarBridge. It hides the
 * right button first, then updates the back button, title, center buttons, right buttons and side
 * bar in that order.
 */
package com.android.ctrip.gs.ui.common;

import org.json.JSONObject;

class ProcessJsonRunnable implements Runnable {

    final GSWebFragment.NavBarBridge owner;

    final JSONObject json;

    ProcessJsonRunnable(GSWebFragment.NavBarBridge owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        owner.hideRightButton();
        owner.updateBackButton(json);
        owner.updateTitle(json);
        owner.updateCenterButtons(json);
        owner.updateRightButtons(json);

        owner.updateSideBar(json);
    }
}
