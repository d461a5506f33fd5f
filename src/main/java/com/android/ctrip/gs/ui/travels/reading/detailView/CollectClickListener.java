/*
 * Toggles the fragment's collected state on a click: a logged-in user gets cancelCollect or
 * collect depending on fragment.collected, and anyone else is sent to member login, with
 * CollectLoginCallback making the same choice afterwards.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.view.View;

import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

class CollectClickListener implements View.OnClickListener {

    final GSTravelsOldDetailFragment fragment;

    CollectClickListener(GSTravelsOldDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!GSLoginManager.isLoggedIn())
            GSLoginUtil.loginWithMember(fragment.getActivity(), new CollectLoginCallback(this));
        else
            if (fragment.collected)
                fragment.cancelCollect();
            else
                fragment.collect();
    }
}
