/*
 * Passes each message's "access_token" string to the activity's checkAccountHasBind, which runs
 * the binding check on the handler's thread.
 */
package ctrip.business.login.thirdLogin;

import android.os.Handler;
import android.os.Message;

class WeiBoEntryHandler extends Handler{

    final WeiBoEntryActivity activity;

    WeiBoEntryHandler(WeiBoEntryActivity finishActivity) {
        this.activity =finishActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String access_token = msg.getData().getString("access_token");
        activity.checkAccountHasBind(access_token);
    }
}
