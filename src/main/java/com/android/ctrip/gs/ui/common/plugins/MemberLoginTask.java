/*
 * Runnable posted to the UI thread that starts the member login screen. It keeps the plugin and
 * callback tag that MemberLoginCallback replies with.
 */
package com.android.ctrip.gs.ui.common.plugins;

import gs.business.utils.login.GSLoginUtil;

class MemberLoginTask implements Runnable {
    final H5Plugin plugin;
    final String callbackId;

    MemberLoginTask(H5Plugin plugin, String callbackId) {
        this.plugin = plugin;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        GSLoginUtil.loginWithMember(plugin.webFragment.getActivity(), new MemberLoginCallback(this));
    }
}
