/*
 * Callback for the strategy JSON fetch. It stops at once when the helper's context is no longer
 * valid. A null response marks the strategy as paused, shows a failure toast, logs it and posts
 * the model on the event bus. Any other response continues to the main download, but only once the
 * cached file exists and its cache is still valid.
 */
package ctrip.android.strategy.util;

import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.LogUtil;

import gs.business.common.eventbus.EventBus;
import gs.business.utils.GSResponseListener;

import java.io.File;

// downloadString listener
class StrategyDownloadListener extends GSResponseListener {

    final StrategyDownloadHelper downloadHelper;
    final String jsonUrl;

    StrategyDownloadListener(StrategyDownloadHelper strategyDownloadHelper, String jsonUrl) {
        this.downloadHelper = strategyDownloadHelper;
        this.jsonUrl = jsonUrl;
    }

    @Override
    protected void onResponse(Object response) {
        // This skips all UI and service work when the context is null or is an Activity that is
        // finishing.
        if (CommonCheckUtil.isAnyInvalid(downloadHelper.context)) {
            return;
        }
        if (response == null) {
            CommonUtil.showToast(downloadHelper.strategyModel.NameZhCn + "攻略下载失败，请尝试重新下载");

            // The status is set to Pause before the model is posted, so event bus subscribers
            // receive the paused state.
            downloadHelper.strategyModel.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.Pause;
            LogUtil.e("GSStrategyUtil-", downloadHelper.strategyModel.cyDestinationId + "任务暂停");
            EventBus.getDefault().post(downloadHelper.strategyModel);
        } else {
            File f = new File(StrategyFileUtil.getCacheDir() + StrategyFileUtil.toFileName(jsonUrl));
            // If the file is missing or its cache is invalid after the fetch, nothing more happens
            // and the status is left unchanged.
            if (f.exists() && StrategyFileUtil.hasValidCache(downloadHelper.strategyModel.JsonUrl)) {
                downloadHelper.downloadService.getService().startDownLoad(downloadHelper.strategyModel);
            }
        }
    }
}
