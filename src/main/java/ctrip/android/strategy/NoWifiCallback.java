/*
 * Handles the two buttons of the dialog shown when not on Wi-Fi. Confirming posts a NoWifiRunnable
 * 500 ms later to start the download. Declining tracks a NOWIFI "NO" event and cancels every task
 * of the fragment's connUtil.
 */
package ctrip.android.strategy;

import android.os.Handler;

import ctrip.android.strategy.widget.DialogUtil;

import gs.business.common.GSCommonUtil;

class NoWifiCallback implements DialogUtil.TwoButtonListener {
    final GS_StategyMainFragment mainFragment;

    NoWifiCallback(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }

    @Override
    public void onRightClick() {
        // The no-argument Handler binds to the looper of the thread running this click handler.
        Handler handler = new Handler();
        handler.postDelayed(new NoWifiRunnable(this), 500L);
    }

    @Override
    public void onLeftClick() {
        GSCommonUtil.trackEventWithParams("WIKILIST", "NOWIFI", "NO", "");
        mainFragment.connUtil.cancelAllTasks();
    }
}
