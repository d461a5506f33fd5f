/*
 * Login callback for memberLogin. On RESULT_OK it reloads the page, then sends the new user info
 * to the tag saved in the task. Any other result sends nothing to the page.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.app.Activity;

import gs.business.utils.login.GSLoginManager;

class MemberLoginCallback implements GSLoginManager.loginCallback {
    final MemberLoginTask task;

    MemberLoginCallback(MemberLoginTask task) {
        this.task = task;
    }

    @Override
    public void onLoginResult(int resultCode) {
        if (Activity.RESULT_OK == resultCode) {
            task.plugin.webFragment.reloadPage();
            task.plugin.webFragment.callBridge(task.plugin.webFragment.parseCallbackTagname(task.callbackId), task.plugin.getUserInfo());
        }
    }
}
