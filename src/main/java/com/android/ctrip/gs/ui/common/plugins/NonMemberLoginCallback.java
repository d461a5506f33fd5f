/*
 * Login callback for nonMemberLogin. On RESULT_OK it sends the user info to the tag saved in the
 * task without reloading the page; other results send nothing.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.app.Activity;

import gs.business.utils.login.GSLoginManager;

class NonMemberLoginCallback implements GSLoginManager.loginCallback {
    final NonMemberLoginTask task;

    NonMemberLoginCallback(NonMemberLoginTask task) {
        this.task = task;
    }

    @Override
    public void onLoginResult(int resultCode) {
        if (Activity.RESULT_OK == resultCode) {
            task.plugin.webFragment.callBridge(task.plugin.webFragment.parseCallbackTagname(task.callbackId), task.plugin.getUserInfo());
        }
    }
}
