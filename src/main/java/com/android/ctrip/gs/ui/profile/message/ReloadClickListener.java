/*
 * Retries the home list from the loading layout's error view as a full initial load, which shows
 * the loading view again.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MessageCenterView centerView;

    ReloadClickListener(MessageCenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public void onClick(View v) {
        centerView.presenter.loadHomeMessages(MessageCenterView.typeInitialLoad);
    }
}
