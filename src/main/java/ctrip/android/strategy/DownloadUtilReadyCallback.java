/*
 * Runs when the download service binder connects. It stores the helper in the fragment before
 * calling initWithData, so mDownloadUtil is already set when initialization starts.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.util.PicDownLoadServiceConnector;
import ctrip.android.strategy.util.StrategyDownloadHelper;

class DownloadUtilReadyCallback implements PicDownLoadServiceConnector.BinderListener {
    final GSStrategyContentsFragment fragment;

    DownloadUtilReadyCallback(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    public void onConnected(StrategyDownloadHelper mDownloadHelper) {
        fragment.mDownloadUtil = mDownloadHelper;
        fragment.initWithData();
    }
}
