/*
 * Resumes a collect click after member login: on the awaited status it reaches the fragment
 * through the listener and collects, or cancels when the fragment already counts as collected; any
 * other status does nothing.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import gs.business.utils.login.GSLoginManager;

class CollectLoginCallback implements GSLoginManager.loginCallback {

    final CollectClickListener clickListener;

    CollectLoginCallback(CollectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginResult(int loginStat) {
        // -1 signals a successful login
        if (loginStat == -1)
            if (clickListener.fragment.collected)
                clickListener.fragment.cancelCollect();
            else
                clickListener.fragment.collect();
    }
}
