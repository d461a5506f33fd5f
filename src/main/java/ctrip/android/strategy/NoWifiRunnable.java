/*
 * Starts the pending download once the user accepts downloading without Wi-Fi. It tracks a NOWIFI
 * "YES" event and shows the circular progress bar at the model's saved progress. It clears
 * netStatusChanged and starts the download through a StrategyDownloadHelper built on the
 * fragment's service binder. When StrategyFileUtil reports too little space, it hides the bar and
 * shows a toast instead. Any exception is printed and swallowed.
 */
package ctrip.android.strategy;

import android.view.View;

import ctrip.android.strategy.util.StrategyDownloadHelper;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.business.login.util.CommonUtil;

import gs.business.common.GSCommonUtil;

class NoWifiRunnable implements Runnable {
    final NoWifiCallback parent;

    NoWifiRunnable(NoWifiCallback callback) {
        super();
        parent = callback;
    }

    @Override
    public void run() {
        try {
            GSCommonUtil.trackEventWithParams("WIKILIST", "NOWIFI", "YES", "");
            parent.mainFragment.threadCircleProgressBar.setVisibility(View.VISIBLE);
            // threadStrategyModel and threadCircleProgressBar must already be set on the fragment.
            // If either is null, the exception is caught below and nothing starts.
            parent.mainFragment.threadCircleProgressBar.setProgress(parent.mainFragment.threadStrategyModel.progress);
            StrategyDownloadHelper downloadHelper = new StrategyDownloadHelper(parent.mainFragment.binder, parent.mainFragment.activity);
            parent.mainFragment.threadStrategyModel.netStatusChanged = false;
            if (StrategyFileUtil.hasEnoughSpace(parent.mainFragment.activity)) {
                downloadHelper.startDownload(parent.mainFragment.threadStrategyModel);
            } else {
                parent.mainFragment.threadCircleProgressBar.setVisibility(View.GONE);
                CommonUtil.showToast("内存不足200M，请清理手机内存后重新下载");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
