/*
 * Runnable posted to the UI thread that starts the non-member login flow. It keeps the plugin and
 * callback tag that NonMemberLoginCallback replies with.
 */
package com.android.ctrip.gs.ui.common.plugins;

import gs.business.utils.login.GSLoginUtil;

class NonMemberLoginTask implements Runnable {
    final H5Plugin plugin;
    final String callbackId;

    NonMemberLoginTask(H5Plugin plugin, String callbackId) {
        this.plugin = plugin;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        GSLoginUtil.loginWithoutMember(plugin.webFragment.getActivity(), new NonMemberLoginCallback(this));
    }
}
