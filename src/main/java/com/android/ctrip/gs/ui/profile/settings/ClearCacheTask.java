/*
 * Clears the cache on a worker thread and sends the integer result to the handler as the message's
 * what value, which ClearCacheHandler turns into a success or failure toast.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.os.Handler;

import gs.business.utils.GSProfileUtil;

class ClearCacheTask implements Runnable {
    final GSSettingsActivity activity;
    final Handler handler;

    ClearCacheTask(GSSettingsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        int resultCode = GSProfileUtil.clearCache();
        handler.obtainMessage(resultCode).sendToTarget();
    }
}
