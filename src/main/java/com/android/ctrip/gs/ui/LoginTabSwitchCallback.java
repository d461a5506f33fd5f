/*
 * After a successful login, switches the main screen to the message center. It shows that fragment
 * and hides the other three in one transaction, runs the optional callback, restyles the four tabs
 * and clears the message red dot.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;
import android.view.View;

import gs.business.utils.IOneCallBack;
import gs.business.utils.login.GSLoginManager;

class LoginTabSwitchCallback implements GSLoginManager.loginCallback{

    final GSMainFragmentsAssistant assistant;

    final IOneCallBack callback;

    LoginTabSwitchCallback(GSMainFragmentsAssistant assistant, IOneCallBack callback){
        this.assistant = assistant;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            // commitAllowingStateLoss lets the commit go through even after the activity state was
            // saved, where a plain commit would throw.
            assistant.fragmentManager.beginTransaction()
                    .show(assistant.msgCenterFragment).hide(assistant.homeFragment).hide(assistant.storyFragment).hide(assistant.mineFragment).
                    commitAllowingStateLoss();

            if (callback != null) {
                callback.onDone();
            }

            // Only index 2, the message tab, is marked selected in #33bbff; tabs 0, 1 and 3 get
            // #666666.
            assistant.updateTab(assistant.homeImage, assistant.homeText, false, "#666666", 0);
            assistant.updateTab(assistant.profileImage, assistant.profileText, false, "#666666", 3);
            assistant.updateTab(assistant.msgImage, assistant.msgText, true, "#33bbff", 2);
            assistant.updateTab(assistant.noteImage, assistant.noteText, false, "#666666", 1);
            if (assistant.msgRedPoint.getVisibility() == View.VISIBLE) {
                assistant.msgRedPoint.setVisibility(View.GONE);
            }
        }
    }
}
