package ctrip.android.strategy;

import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.util.NetworkUtil2;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.android.strategy.widget.GSCircleLoadingView;

/**
 * The second offline check after a network change, posted 3000 ms after the first: still offline
 * cancels all tasks, online again asks before continuing on a non-WiFi connection.
 */
class OfflineRecheckRunnable implements Runnable {
    final GS_StategyMainFragment mainFragment;
    final GSCircleLoadingView progressBar;
    final GSStrategyModel model;

    OfflineRecheckRunnable(GS_StategyMainFragment fragment, GSCircleLoadingView progressBar, GSStrategyModel model) {
        super();
        mainFragment = fragment;
        this.progressBar = progressBar;
        this.model = model;
    }

    @Override
    public void run() {
        if (!NetworkUtil2.isNetworkAvailable()) {
            progressBar.showRetry();
            progressBar.setProgress(model.progress);
            mainFragment.bookAdapter.notifyDataSetChanged();
            mainFragment.connUtil.cancelAllTasks();
            return;
        }
        // The page may have closed during the wait; a dialog needs a running activity.
        if (mainFragment.getActivity() != null) {
            DialogUtil.createTwoButtonDialog(mainFragment.activity,
                    "\u975eWiFi\u7f51\u7edc\u4e0b\u8f7d\u653b\u7565\u4f1a\u6d88\u8017\u8f83\u591a\u6d41\u91cf,\u786e\u5b9a\u8981\u7ee7\u7eed\u4e48\uff1f", "\u662f\u7684,\u7ee7\u7eed", "\u53d6\u6d88\u4e0b\u8f7d", false,
                    new NoWifiCallback(mainFragment)).show();
        }
    }
}
