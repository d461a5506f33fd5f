/*
 * Runs when the download service binder connects. The helper is stored in the fragment first, and
 * only then is initWithData called, so initialization sees a set mDownloadUtil.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.util.PicDownLoadServiceConnector;
import ctrip.android.strategy.util.StrategyDownloadHelper;

class DownloadUtilReadyListener implements PicDownLoadServiceConnector.BinderListener {
    final GSStrategyContentsFragment fragment;

    DownloadUtilReadyListener(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    public void onConnected(StrategyDownloadHelper mDownloadHelper) {
        fragment.mDownloadUtil = mDownloadHelper;
        fragment.initWithData();
    }
}
